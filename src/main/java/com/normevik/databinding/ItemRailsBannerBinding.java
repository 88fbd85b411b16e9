/*
 * Wraps item_rails_banner, a layout with no child views exposed as fields. The static factories
 * inflate that layout or bind an existing view, and the library supplies the concrete subclass;
 * callers reach the only view through getRoot().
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

public abstract class ItemRailsBannerBinding extends ViewDataBinding {
  /**
   * Nothing to store beyond what ViewDataBinding keeps: the root and the local field count.
   */
  protected ItemRailsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRailsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRailsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemRailsBannerBinding>inflateInternal(inflater, R.layout.item_rails_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRailsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRailsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the returned root is unattached and its layout_* attributes have nothing to
    // resolve against.
    return ViewDataBinding.<ItemRailsBannerBinding>inflateInternal(inflater, R.layout.item_rails_banner, null, false, component);
  }

  public static ItemRailsBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRailsBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_rails_banner carries a binding tag the library maps to this
    // class, so the cast depends on it.
    return (ItemRailsBannerBinding)bind(component, view, R.layout.item_rails_banner);
  }
}
