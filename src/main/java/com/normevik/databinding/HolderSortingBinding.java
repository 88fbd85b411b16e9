/*
 * Typed handle for the holder_sorting layout that exposes one TextView, filterListText. Subclasses
 * pass it to the protected constructor after the root and local field count. The static inflate
 * and bind overloads resolve R.layout.holder_sorting. Those without a component fetch
 * DataBindingUtil.getDefaultComponent() and hand it to the deprecated overloads.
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

public abstract class HolderSortingBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterListText;

  protected HolderSortingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView filterListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterListText = filterListText;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static HolderSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSortingBinding>inflateInternal(inflater, R.layout.holder_sorting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, returning a detached root.
   */
  @NonNull
  public static HolderSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderSortingBinding>inflateInternal(inflater, R.layout.holder_sorting, null, false, component);
  }

  /**
   * Binds a view already inflated from holder_sorting, using the default component.
   */
  public static HolderSortingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSortingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSortingBinding)bind(component, view, R.layout.holder_sorting);
  }
}
