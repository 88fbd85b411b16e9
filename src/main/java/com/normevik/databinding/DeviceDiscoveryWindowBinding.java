/*
 * Gives typed access to the views of the device_discovery_window layout: a LinearLayout root
 * containing a close Button, a TextView and a LottieAnimationView. Both inflate methods funnel
 * into bind, which resolves each child by id and hands the views to the private constructor.
 * chromecastPopUp is the root itself rather than a child lookup.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.normevik.R;

public final class DeviceDiscoveryWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chromecastPopUp;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView findingDevicesText;

  @NonNull
  public final LottieAnimationView loading;

  private DeviceDiscoveryWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chromecastPopUp, @NonNull Button closeButton,
      @NonNull TextView findingDevicesText, @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.chromecastPopUp = chromecastPopUp;
    this.closeButton = closeButton;
    this.findingDevicesText = findingDevicesText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDiscoveryWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDiscoveryWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_discovery_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDiscoveryWindowBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing child is reported.
    LinearLayout chromecastPopUp = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.finding_devices_text;
      TextView findingDevicesText = ViewBindings.findChildViewById(rootView, id);
      if (findingDevicesText == null) {
        break missingId;
      }

      id = R.id.loading;
      // findChildViewById returns the view with this id cast to the declared type, so a view of
      // another class under this id would throw ClassCastException here instead of yielding null.
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new DeviceDiscoveryWindowBinding((LinearLayout) rootView, chromecastPopUp, closeButton,
          findingDevicesText, loading);
    }
    // Reached only through a break, with id naming the view that was absent; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
