/*
 * Declares the data-binding type for the holder_setting_trial layout: six typed view fields plus
 * static factories that inflate or bind the layout through ViewDataBinding. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * and those counterparts call inflateInternal or ViewDataBinding.bind. The returned binding is
 * cast to this type.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderSettingTrialBinding extends ViewDataBinding {
  @NonNull
  public final TextView remainingTrialDays;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ImageView settingArrow;

  @NonNull
  public final ConstraintLayout settingContent;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView trialInfoTitle;

  /**
   * Stores the views a subclass resolved; _localFieldCount tells ViewDataBinding how many
   * observable fields it must track.
   */
  protected HolderSettingTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remainingTrialDays, ImageView separator, ImageView settingArrow,
      ConstraintLayout settingContent, ImageView settingIcon, TextView trialInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remainingTrialDays = remainingTrialDays;
    this.separator = separator;
    this.settingArrow = settingArrow;
    this.settingContent = settingContent;
    this.settingIcon = settingIcon;
    this.trialInfoTitle = trialInfoTitle;
  }

  @NonNull
  public static HolderSettingTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderSettingTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal performs the attachment to parent itself, so unlike the view-binding classes
    // there is no separate addView step here.
    return ViewDataBinding.<HolderSettingTrialBinding>inflateInternal(inflater, R.layout.holder_setting_trial, parent, attachToParent, component);
  }

  @NonNull
  public static HolderSettingTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderSettingTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root is created detached and without layout params
    // from a container.
    return ViewDataBinding.<HolderSettingTrialBinding>inflateInternal(inflater, R.layout.holder_setting_trial, null, false, component);
  }

  public static HolderSettingTrialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSettingTrialBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast down to this
    // class.
    return (HolderSettingTrialBinding)bind(component, view, R.layout.holder_setting_trial);
  }
}
