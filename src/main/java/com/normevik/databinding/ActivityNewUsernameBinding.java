/*
 * Gives typed access to the activity_new_username layout, whose only exposed member is the binding
 * of its included loading layout. The inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_new_username. Those without a
 * component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityNewUsernameBinding extends ViewDataBinding {
  /**
   * Binding of the included loading layout, set once by the subclass and registered there as a
   * contained binding.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  /**
   * The subclass passes 1 as _localFieldCount, the single observable field being the loading
   * binding.
   */
  protected ActivityNewUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivityNewUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityNewUsernameBinding>inflateInternal(inflater, R.layout.activity_new_username, null, false, component);
  }

  @NonNull
  public static ActivityNewUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the new view
    // as a child.
    return ViewDataBinding.<ActivityNewUsernameBinding>inflateInternal(inflater, R.layout.activity_new_username, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewUsernameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_new_username tree.
    return (ActivityNewUsernameBinding)bind(component, view, R.layout.activity_new_username);
  }
}
