/*
 * Typed handle for the holder_selectable layout that exposes no view fields and only offers static
 * factories. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.holder_selectable.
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

public abstract class HolderSelectableBinding extends ViewDataBinding {
  /**
   * Passes the component, root view and number of observed local fields straight to
   * ViewDataBinding, since there are no child views to keep.
   */
  protected HolderSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HolderSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSelectableBinding>inflateInternal(inflater, R.layout.holder_selectable, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the returned root is detached.
   */
  @NonNull
  public static HolderSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSelectableBinding>inflateInternal(inflater, R.layout.holder_selectable, null, false, component);
  }

  public static HolderSelectableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSelectableBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSelectableBinding)bind(component, view, R.layout.holder_selectable);
  }
}
