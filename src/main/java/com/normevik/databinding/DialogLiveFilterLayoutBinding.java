/*
 * Abstract data binding for the dialog_live_filter_layout layout, holding its filter RecyclerView
 * and callback button as final fields. inflate creates the view tree and bind wraps an existing
 * one, each through the default DataBindingComponent, and a subclass fills the fields.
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

public abstract class DialogLiveFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dialogFilters;

  @NonNull
  public final android.widget.Button dialogFiltersCallbackButton;

  protected DialogLiveFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView dialogFilters,
      android.widget.Button dialogFiltersCallbackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFilters = dialogFilters;
    this.dialogFiltersCallbackButton = dialogFiltersCallbackButton;
  }

  @NonNull
  public static DialogLiveFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveFilterLayoutBinding>inflateInternal(inflater, R.layout.dialog_live_filter_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is made with no parent and not attached, so the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static DialogLiveFilterLayoutBinding bind(@NonNull View view) {
    // Passing the layout id lets the library choose the binding class for the view; the result is
    // cast to this type.
    return (DialogLiveFilterLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_live_filter_layout);
  }
}
