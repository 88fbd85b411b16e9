/*
 * View binding for a detailed device item: a LinearLayout root holding a nested LinearLayout
 * content area, an icon and two texts. inflate creates the root and passes it to bind. bind looks
 * up the four children by id in order and returns a binding only when all of them are found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderDeviceDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activatedDate;

  @NonNull
  public final LinearLayout deviceContent;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceTitle;

  private HolderDeviceDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activatedDate, @NonNull LinearLayout deviceContent,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceTitle) {
    this.rootView = rootView;
    this.activatedDate = activatedDate;
    this.deviceContent = deviceContent;
    this.deviceIcon = deviceIcon;
    this.deviceTitle = deviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDeviceDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDeviceDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.holder_device_detailed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDeviceDetailedBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error message.
    int id;
    // Lookups run in the order activated_date, device_content, device_icon, device_title. The
    // first one that fails is the id named in the error.
    missingId: {
      id = R.id.activated_date;
      TextView activatedDate = ViewBindings.findChildViewById(rootView, id);
      if (activatedDate == null) {
        break missingId;
      }

      id = R.id.device_content;
      // Unlike the root-cast pattern in the other bindings, deviceContent is a child found by id,
      // so it is a different view from rootView.
      LinearLayout deviceContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceContent == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException.
      return new HolderDeviceDetailedBinding((LinearLayout) rootView, activatedDate,
          deviceContent, deviceIcon, deviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the missing view, for example "com.normevik:id/device_icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
