/*
 * Exposes the activity_password_recovery layout as a typed object whose single public field is the
 * binding of the included loading layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_password_recovery. The overloads
 * lacking a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityPasswordRecoveryBinding extends ViewDataBinding {
  /**
   * Included loading layout binding; the subclass registers it as contained and forwards
   * invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  /**
   * The subclass gives 1 as _localFieldCount for its one observed field.
   */
  protected ActivityPasswordRecoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller adds the root view.
    return ViewDataBinding.<ActivityPasswordRecoveryBinding>inflateInternal(inflater, R.layout.activity_password_recovery, null, false, component);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends its layout parameters; attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ActivityPasswordRecoveryBinding>inflateInternal(inflater, R.layout.activity_password_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated activity_password_recovery tree.
    return (ActivityPasswordRecoveryBinding)bind(component, view, R.layout.activity_password_recovery);
  }
}
