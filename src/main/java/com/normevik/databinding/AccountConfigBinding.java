package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class AccountConfigBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomSeparator;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final android.widget.TextView settingTitle;

  protected AccountConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bottomSeparator,
      android.view.View separator,
      android.widget.TextView settingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.separator = separator;
    this.settingTitle = settingTitle;
  }

  @NonNull
  public static AccountConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AccountConfigBinding>inflateInternal(inflater, R.layout.account_config, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountConfigBinding bind(@NonNull View view) {
    return (AccountConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.account_config);
  }
}
