/*
 * Exposes the catalog screen's category RecyclerView and two nested bindings, a loading layout and
 * a back-button toolbar, as typed fields. Factories inflate R.layout.fragment_catalog or bind an
 * existing view, both through the default binding component. A subclass fills the three final
 * fields once through the protected constructor, and callers use them to reach the list and the
 * nested layouts.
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

public abstract class FragmentCatalogBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reciclerViewCategories;

  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  /**
   * The three references are stored as given, and the same objects are kept for the binding's
   * whole life.
   */
  protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBinding loadingLayout,
      androidx.recyclerview.widget.RecyclerView reciclerViewCategories,
      ToolbarBackButtonBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.reciclerViewCategories = reciclerViewCategories;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCatalogBinding bind(@NonNull View view) {
    return (FragmentCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_catalog);
  }
}
