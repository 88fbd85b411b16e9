/*
 * Creates bindings for the holder_empty_live layout, which exposes no named views, so callers
 * reach its root through getRoot. The overloads that take no component forward DataBindingUtil's
 * default component to the deprecated overloads, which do the work through ViewDataBinding.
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

public abstract class HolderEmptyLiveBinding extends ViewDataBinding {
  protected HolderEmptyLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HolderEmptyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root, the inflated view takes layout params from it. It is added to that
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEmptyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding is built, and the result is cast to this
    // type.
    return ViewDataBinding.<HolderEmptyLiveBinding>inflateInternal(inflater, R.layout.holder_empty_live, root, attachToRoot, component);
  }

  @NonNull
  public static HolderEmptyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEmptyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root's layout_ attributes take effect only
    // once a parent adds it.
    return ViewDataBinding.<HolderEmptyLiveBinding>inflateInternal(inflater, R.layout.holder_empty_live, null, false, component);
  }

  public static HolderEmptyLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderEmptyLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a holder_empty_live layout. The result is cast to this type.
    return (HolderEmptyLiveBinding)bind(component, view, R.layout.holder_empty_live);
  }
}
