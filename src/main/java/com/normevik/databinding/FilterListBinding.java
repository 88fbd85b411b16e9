/*
 * Exposes the filter list layout's RecyclerView and exit ImageView as typed fields. Factory
 * methods create the binding either by inflating R.layout.filter_list or by wrapping an already
 * inflated view through bind. All three entry points use the default binding component, and the
 * one-argument inflate is the detached form of the three-argument one.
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

public abstract class FilterListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView allFilterList;

  @NonNull
  public final android.widget.ImageView filterExit;

  /**
   * Only subclasses call this, passing the views they found; the final fields then stay fixed for
   * the binding's life.
   */
  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView allFilterList,
      android.widget.ImageView filterExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFilterList = allFilterList;
    this.filterExit = filterExit;
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FilterListBinding>inflateInternal(inflater, R.layout.filter_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterListBinding bind(@NonNull View view) {
    return (FilterListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_list);
  }
}
