/*
 * Base type for a settings row binding that holds two separator images, the content layout, a
 * switch and a title, with inflate and bind entry points for the layout checkbox_setting. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout, and each bind ends in
 * the library's bind call followed by a cast. The overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class CheckboxSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomSeparator;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ConstraintLayout settingContent;

  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final TextView settingTitle;

  /**
   * The views come in alphabetical order of field name, which is the order the Impl subclass casts
   * its slots in; _localFieldCount goes straight to ViewDataBinding.
   */
  protected CheckboxSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomSeparator, ImageView separator, ConstraintLayout settingContent,
      SwitchCompat settingSwitch, TextView settingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.separator = separator;
    this.settingContent = settingContent;
    this.settingSwitch = settingSwitch;
    this.settingTitle = settingTitle;
  }

  @NonNull
  public static CheckboxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's meaning: when it is true, the inflated row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckboxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckboxSettingBinding>inflateInternal(inflater, R.layout.checkbox_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CheckboxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckboxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row stays detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<CheckboxSettingBinding>inflateInternal(inflater, R.layout.checkbox_setting, null, false, component);
  }

  public static CheckboxSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckboxSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckboxSettingBinding)bind(component, view, R.layout.checkbox_setting);
  }
}
