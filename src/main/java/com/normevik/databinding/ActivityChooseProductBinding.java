/*
 * Holds the choose product screen's list and its included back-button toolbar, which is a binding
 * of its own rather than a plain view. inflate creates activity_choose_product with the default
 * component, and bind wraps a view already inflated from it.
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

public abstract class ActivityChooseProductBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productsContainer;

  /**
   * The included layout's binding; the subclass drives its invalidation, pending bindings and
   * lifecycle owner.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  protected ActivityChooseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView productsContainer,
      ToolbarBackButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productsContainer = productsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChooseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChooseProductBinding>inflateInternal(inflater, R.layout.activity_choose_product, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityChooseProductBinding bind(@NonNull View view) {
    return (ActivityChooseProductBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_choose_product);
  }
}
