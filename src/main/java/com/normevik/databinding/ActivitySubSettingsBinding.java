/*
 * Declares the handle for the sub settings layout, which exposes one fragment container as its
 * navigation host. It provides inflate and bind entry points that resolve activity_sub_settings
 * with the default binding component.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ActivitySubSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView subsettingsNavHost;

  protected ActivitySubSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView subsettingsNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subsettingsNavHost = subsettingsNavHost;
  }

  @NonNull
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySubSettingsBinding>inflateInternal(inflater, R.layout.activity_sub_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give it layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySubSettingsBinding bind(@NonNull View view) {
    // The view must come from activity_sub_settings for the cast to hold.
    return (ActivitySubSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sub_settings);
  }
}
