/*
 * Typed handle for the holder_setting_text layout. It exposes two plain Views, separator and
 * bottomSeparator, and two TextViews, settingTitle and settingValue. The protected constructor
 * stores the four views after the base class takes the root and local field count. The static
 * factories inflate R.layout.holder_setting_text or bind an existing view of it, and each overload
 * without a component forwards DataBindingUtil.getDefaultComponent() to its deprecated form.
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

public abstract class HolderSettingTextBinding extends ViewDataBinding {
  /**
   * Typed only as View, so code that needs a more specific widget's methods must cast it.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView settingValue;

  /**
   * Arguments follow the field order: two Views, then two TextViews. Swapping within either pair
   * still compiles.
   */
  protected HolderSettingTextBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomSeparator, View separator, TextView settingTitle, TextView settingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.separator = separator;
    this.settingTitle = settingTitle;
    this.settingValue = settingValue;
  }

  @NonNull
  public static HolderSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingTextBinding>inflateInternal(inflater, R.layout.holder_setting_text, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the root comes back detached.
   */
  @NonNull
  public static HolderSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingTextBinding>inflateInternal(inflater, R.layout.holder_setting_text, null, false, component);
  }

  public static HolderSettingTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSettingTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSettingTextBinding)bind(component, view, R.layout.holder_setting_text);
  }
}
