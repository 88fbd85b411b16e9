/*
 * Exposes the title text view and the nested RecyclerView of the item_vod_nested layout as public
 * final fields, with no bindable variables. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which returns the concrete subclass. Methods without a component argument
 * use DataBindingUtil's default component, and the two inflate forms that take a component are
 * deprecated.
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

public abstract class ItemVodNestedBinding extends ViewDataBinding {
  @NonNull
  public final TextView nestedTitle2;

  @NonNull
  public final RecyclerView nestedView;

  /**
   * Receives the views that the subclass found while mapping the inflated tree; because the fields
   * are final, they keep pointing at those views.
   */
  protected ItemVodNestedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nestedTitle2, RecyclerView nestedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedTitle2 = nestedTitle2;
    this.nestedView = nestedView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned root view
   * has no parent.
   */
  @NonNull
  public static ItemVodNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVodNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVodNestedBinding>inflateInternal(inflater, R.layout.item_vod_nested, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the caller must place the root view into a container.
   */
  @NonNull
  public static ItemVodNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVodNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVodNestedBinding>inflateInternal(inflater, R.layout.item_vod_nested, null, false, component);
  }

  /**
   * Expects a view whose layout is item_vod_nested.
   */
  public static ItemVodNestedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVodNestedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVodNestedBinding)bind(component, view, R.layout.item_vod_nested);
  }
}
