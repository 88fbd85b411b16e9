/*
 * Gives typed access to the views of the device_discovery_element layout, whose root is a
 * LinearLayout holding two TextViews. Both inflate methods end in bind, which looks up each child
 * by id below the root and passes the results to the private constructor. The discovery field is
 * the root view itself.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DeviceDiscoveryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView castText;

  @NonNull
  public final TextView castingToText;

  @NonNull
  public final LinearLayout discovery;

  private DeviceDiscoveryElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView castText, @NonNull TextView castingToText,
      @NonNull LinearLayout discovery) {
    this.rootView = rootView;
    this.castText = castText;
    this.castingToText = castingToText;
    this.discovery = discovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDiscoveryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDiscoveryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout parameters
    // from it without adding the view. When attachToParent is true, parent must not be null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.device_discovery_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDiscoveryElementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block lets the code below
    // name the first view, in lookup order, that was not found.
    missingId: {
      id = R.id.castText;
      TextView castText = ViewBindings.findChildViewById(rootView, id);
      if (castText == null) {
        break missingId;
      }

      id = R.id.castingToText;
      TextView castingToText = ViewBindings.findChildViewById(rootView, id);
      if (castingToText == null) {
        break missingId;
      }

      LinearLayout discovery = (LinearLayout) rootView;

      return new DeviceDiscoveryElementBinding((LinearLayout) rootView, castText, castingToText,
          discovery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
