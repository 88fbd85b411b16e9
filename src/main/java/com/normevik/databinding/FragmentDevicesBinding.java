package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

/**
 * Declares the typed binding for the fragment_devices layout. Its views are final fields, plus one
 * bindable AppResource variable whose setter the generated subclass implements and uses for the
 * title's text color. Every inflate and bind overload targets fragment_devices, and those without
 * a component argument use DataBindingUtil's default component.
 */
public abstract class FragmentDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editDevices;

  @NonNull
  public final RecyclerView layoutDevices;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final Button seeHistorical;

  @NonNull
  public final TextView titleDevices;

  /**
   * Written only through setAppResource and read when bindings execute; it stays null until set.
   */
  @Bindable
  protected AppResource mAppResource;

  protected FragmentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editDevices, RecyclerView layoutDevices, LottieAnimationView loading,
      View loadingBackground, FrameLayout loadingLayout, Button seeHistorical,
      TextView titleDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDevices = editDevices;
    this.layoutDevices = layoutDevices;
    this.loading = loading;
    this.loadingBackground = loadingBackground;
    this.loadingLayout = loadingLayout;
    this.seeHistorical = seeHistorical;
    this.titleDevices = titleDevices;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; setVariable with id 1
   * also lands here.
   */
  public abstract void setAppResource(AppResource appResource);

  /**
   * Returns the last value passed to setAppResource, or null before the first call.
   */
  public AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached and the caller must add it.
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, null, false, component);
  }

  public static FragmentDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_devices; the cast relies on that layout id.
    return (FragmentDevicesBinding)bind(component, view, R.layout.fragment_devices);
  }
}
