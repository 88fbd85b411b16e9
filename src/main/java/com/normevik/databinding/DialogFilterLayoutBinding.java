/*
 * Abstract data binding for the dialog_filter_layout layout, exposing its filter RecyclerView and
 * callback button as final fields. inflate builds the view tree and bind wraps one already
 * inflated, both with the default DataBindingComponent; a subclass supplies the views.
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

public abstract class DialogFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dialogFilters;

  @NonNull
  public final android.widget.Button dialogFiltersCallbackButton;

  protected DialogFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView dialogFilters,
      android.widget.Button dialogFiltersCallbackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFilters = dialogFilters;
    this.dialogFiltersCallbackButton = dialogFiltersCallbackButton;
  }

  @NonNull
  public static DialogFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogFilterLayoutBinding>inflateInternal(inflater, R.layout.dialog_filter_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and unattached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DialogFilterLayoutBinding bind(@NonNull View view) {
    // The layout id lets the library pick the binding class for the view, which is then cast to
    // this type.
    return (DialogFilterLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_filter_layout);
  }
}
