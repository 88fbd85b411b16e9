/*
 * Exposes typed handles to the remove-devices layout: an included back-button toolbar, a device
 * list, an included loading layout and a title. Static inflate and bind overloads build instances
 * of it. The overloads without a component pass DataBindingUtil's default component and forward to
 * the overloads that name activity_remove_devices to ViewDataBinding. The concrete subclass
 * supplies the four view references through the protected constructor, and they stay fixed
 * thereafter.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class ActivityRemoveDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBackButtonBinding backButtonLayout;

  @NonNull
  public final RecyclerView layoutDevices;

  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final TextView titleDevices;

  /**
   * Subclass-only constructor. The subclass passes 2 as the local field count because it observes
   * two included bindings.
   */
  protected ActivityRemoveDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBackButtonBinding backButtonLayout, RecyclerView layoutDevices,
      LoadingBinding loadingLayout, TextView titleDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonLayout = backButtonLayout;
    this.layoutDevices = layoutDevices;
    this.loadingLayout = loadingLayout;
    this.titleDevices = titleDevices;
  }

  @NonNull
  public static ActivityRemoveDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then reaches ViewDataBinding through the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id both selects what is inflated and decides which binding class is created.
    return ViewDataBinding.<ActivityRemoveDevicesBinding>inflateInternal(inflater, R.layout.activity_remove_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root, and LayoutInflater drops the root's XML
    // layout params.
    return ViewDataBinding.<ActivityRemoveDevicesBinding>inflateInternal(inflater, R.layout.activity_remove_devices, null, false, component);
  }

  public static ActivityRemoveDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoveDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view, then narrows the result with a
    // cast.
    return (ActivityRemoveDevicesBinding)bind(component, view, R.layout.activity_remove_devices);
  }
}
