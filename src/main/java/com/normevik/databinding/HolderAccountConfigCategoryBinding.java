/*
 * Gives typed access to a category row's title TextView and to its RecyclerView of settings, and
 * creates such rows from the holder_account_config_category layout. Each inflate or bind overload
 * that takes no component forwards DataBindingUtil's default component to the matching deprecated
 * overload. Only those deprecated overloads call into ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class HolderAccountConfigCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView category;

  @NonNull
  public final RecyclerView categorySettings;

  protected HolderAccountConfigCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView category, RecyclerView categorySettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.categorySettings = categorySettings;
  }

  @NonNull
  public static HolderAccountConfigCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root lets the inflated row take layout params from its parent even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderAccountConfigCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding is built. The result is cast to this type.
    return ViewDataBinding.<HolderAccountConfigCategoryBinding>inflateInternal(inflater, R.layout.holder_account_config_category, root, attachToRoot, component);
  }

  @NonNull
  public static HolderAccountConfigCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderAccountConfigCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no layout params come from a parent and nothing is attached.
    return ViewDataBinding.<HolderAccountConfigCategoryBinding>inflateInternal(inflater, R.layout.holder_account_config_category, null, false, component);
  }

  public static HolderAccountConfigCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderAccountConfigCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The returned binding is cast to this type.
    return (HolderAccountConfigCategoryBinding)bind(component, view, R.layout.holder_account_config_category);
  }
}
