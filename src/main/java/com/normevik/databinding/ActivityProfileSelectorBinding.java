/*
 * Offers typed access to the activity_profile_selector layout through the bindings of its two
 * included layouts, the loading view and the back-button toolbar. The inflate and bind overloads
 * lead to ViewDataBinding.inflateInternal or bind with R.layout.activity_profile_selector. They
 * use DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class ActivityProfileSelectorBinding extends ViewDataBinding {
  /**
   * Both fields are included-layout bindings that the subclass registers as contained and to which
   * it forwards invalidation and the lifecycle owner.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  /**
   * The subclass passes 2 here, one observable field per included binding; loading comes before
   * the toolbar in this parameter list.
   */
  protected ActivityProfileSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBinding loadingLayout,
      ToolbarBackButtonBinding toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.toolbarBackButton = toolbarBackButton;
  }

  @NonNull
  public static ActivityProfileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, not attached; the caller must add the returned root view.
    return ViewDataBinding.<ActivityProfileSelectorBinding>inflateInternal(inflater, R.layout.activity_profile_selector, null, false, component);
  }

  @NonNull
  public static ActivityProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the view joins
    // it.
    return ViewDataBinding.<ActivityProfileSelectorBinding>inflateInternal(inflater, R.layout.activity_profile_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of an inflated activity_profile_selector tree.
    return (ActivityProfileSelectorBinding)bind(component, view, R.layout.activity_profile_selector);
  }
}
