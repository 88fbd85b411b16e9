/*
 * Typed handle for the holder_setting layout that holds its icon ImageView and title TextView as
 * public fields. The protected constructor stores the two views after the base class takes the
 * root. The static inflate and bind overloads without a component fetch the default component and
 * forward it to deprecated overloads. Those call inflateInternal or bind with
 * R.layout.holder_setting.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingTitle;

  /**
   * settingIcon and settingTitle differ in type, so swapping these arguments would fail to compile
   * rather than mix up the views.
   */
  protected HolderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView settingIcon, TextView settingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingIcon = settingIcon;
    this.settingTitle = settingTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only provides layout
   * params.
   */
  @NonNull
  public static HolderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingBinding>inflateInternal(inflater, R.layout.holder_setting, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingBinding>inflateInternal(inflater, R.layout.holder_setting, null, false, component);
  }

  public static HolderSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSettingBinding)bind(component, view, R.layout.holder_setting);
  }
}
