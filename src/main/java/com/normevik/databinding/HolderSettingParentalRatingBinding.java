/*
 * Typed handle for the holder_setting_parental_rating layout with two public TextViews,
 * allowedRatingSetting and settingInfoTitle. Subclasses pass them to the protected constructor
 * after the root and local field count. The static inflate and bind overloads resolve
 * R.layout.holder_setting_parental_rating. Those without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward it to the deprecated overloads.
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

public abstract class HolderSettingParentalRatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView allowedRatingSetting;

  @NonNull
  public final TextView settingInfoTitle;

  /**
   * Both views are TextViews, so swapping these arguments would still compile yet store each view
   * in the other field.
   */
  protected HolderSettingParentalRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allowedRatingSetting, TextView settingInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowedRatingSetting = allowedRatingSetting;
    this.settingInfoTitle = settingInfoTitle;
  }

  @NonNull
  public static HolderSettingParentalRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Taking component directly lets a caller supply a DataBindingComponent other than the default;
   * inflateInternal inflates the layout and returns the matching binding.
   */
  @NonNull
  @Deprecated
  public static HolderSettingParentalRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingParentalRatingBinding>inflateInternal(inflater, R.layout.holder_setting_parental_rating, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSettingParentalRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSettingParentalRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSettingParentalRatingBinding>inflateInternal(inflater, R.layout.holder_setting_parental_rating, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static HolderSettingParentalRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSettingParentalRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSettingParentalRatingBinding)bind(component, view, R.layout.holder_setting_parental_rating);
  }
}
