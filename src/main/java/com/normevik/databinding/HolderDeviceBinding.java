/*
 * Abstract data-binding base for a device list item with eleven views. They include the device
 * icon, title text and an editable title field, a date, an action label, a remove icon, edit, save
 * and cancel buttons, and their containers. The static inflate and bind methods pass holder_device
 * to the ViewDataBinding library, which builds the concrete subclass. Overloads without a
 * component use DataBindingUtil's default component. The constructor stores views that the
 * subclass has already found.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView activatedDate;

  @NonNull
  public final Button cancelEdition;

  @NonNull
  public final LinearLayout containerAction;

  @NonNull
  public final TextView deviceAction;

  @NonNull
  public final ConstraintLayout deviceContent;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceRemoveIcon;

  @NonNull
  public final TextView deviceTitle;

  /**
   * Sits alongside deviceTitle, so the layout provides both a read-only and an editable view of
   * the title.
   */
  @NonNull
  public final EditText deviceTitleEditable;

  @NonNull
  public final Button editDevice;

  @NonNull
  public final Button saveDevice;

  /**
   * Parameters come in field-name order, not layout order. The subclass must supply its views in
   * this order, for example slot 11 first for activatedDate.
   */
  protected HolderDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activatedDate, Button cancelEdition, LinearLayout containerAction,
      TextView deviceAction, ConstraintLayout deviceContent, ImageView deviceIcon,
      ImageView deviceRemoveIcon, TextView deviceTitle, EditText deviceTitleEditable,
      Button editDevice, Button saveDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatedDate = activatedDate;
    this.cancelEdition = cancelEdition;
    this.containerAction = containerAction;
    this.deviceAction = deviceAction;
    this.deviceContent = deviceContent;
    this.deviceIcon = deviceIcon;
    this.deviceRemoveIcon = deviceRemoveIcon;
    this.deviceTitle = deviceTitle;
    this.deviceTitleEditable = deviceTitleEditable;
    this.editDevice = editDevice;
    this.saveDevice = saveDevice;
  }

  @NonNull
  public static HolderDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated layout even when it is attached to root.
    return ViewDataBinding.<HolderDeviceBinding>inflateInternal(inflater, R.layout.holder_device, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and receives no layout params from a parent.
    return ViewDataBinding.<HolderDeviceBinding>inflateInternal(inflater, R.layout.holder_device, null, false, component);
  }

  public static HolderDeviceBinding bind(@NonNull View view) {
    // Uses the default component for the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from holder_device.
    return (HolderDeviceBinding)bind(component, view, R.layout.holder_device);
  }
}
