/*
 * Gives typed access to item_search_category: a TextView and a RecyclerView inside the root. The
 * static factories inflate the layout or bind an existing view, delegating to the data binding
 * library, which builds the subclass and supplies both views. The binding sets no text and no
 * adapter on them.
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

public abstract class ItemSearchCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryMobile;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes both views already located and stores them in final fields; nothing else is kept.
   */
  protected ItemSearchCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryMobile, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryMobile = categoryMobile;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false root serves only for layout parameters; when true the view is
    // added to it.
    return ViewDataBinding.<ItemSearchCategoryBinding>inflateInternal(inflater, R.layout.item_search_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the root is returned unattached and its layout_* attributes stay
    // unresolved.
    return ViewDataBinding.<ItemSearchCategoryBinding>inflateInternal(inflater, R.layout.item_search_category, null, false, component);
  }

  public static ItemSearchCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view's binding tag to a layout, so this cast needs a view from
    // item_search_category.
    return (ItemSearchCategoryBinding)bind(component, view, R.layout.item_search_category);
  }
}
