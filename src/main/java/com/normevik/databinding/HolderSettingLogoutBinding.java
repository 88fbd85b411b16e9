/*
 * Typed handle for the holder_setting_logout layout with one public TextView, settingTitle.
 * Subclasses pass that view to the protected constructor. The static factories either inflate
 * R.layout.holder_setting_logout or bind an existing view of it. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() before delegating to their deprecated forms.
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

import com.normevik.R;

public abstract class HolderSettingLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingTitle;

  protected HolderSettingLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingTitle = settingTitle;
  }

  /**
   * With attachToRoot false, root only lends layout params and the caller must add the returned
   * view to a parent itself.
   */
  @NonNull
  public static HolderSettingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingLogoutBinding>inflateInternal(inflater, R.layout.holder_setting_logout, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSettingLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingLogoutBinding>inflateInternal(inflater, R.layout.holder_setting_logout, null, false, component);
  }

  /**
   * The view must be the root of a holder_setting_logout inflation; the binding returned is cast
   * to this type.
   */
  public static HolderSettingLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSettingLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSettingLogoutBinding)bind(component, view, R.layout.holder_setting_logout);
  }
}
