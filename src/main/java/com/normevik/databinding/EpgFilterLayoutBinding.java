/*
 * Declares a binding for R.layout.epg_filter_layout that exposes one RecyclerView as a final
 * field, along with static inflate and bind methods that go through ViewDataBinding with the
 * default component. The RecyclerView is resolved by a subclass and passed in through the
 * protected constructor.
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

public abstract class EpgFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView epgFilters;

  /**
   * Stores the list view after the base class has recorded the root and the observed-field count.
   */
  protected EpgFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView epgFilters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgFilters = epgFilters;
  }

  @NonNull
  public static EpgFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root serves as the parent, and the view is attached to it only if attachToRoot is true.
    return ViewDataBinding.<EpgFilterLayoutBinding>inflateInternal(inflater, R.layout.epg_filter_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EpgFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EpgFilterLayoutBinding bind(@NonNull View view) {
    // Casts the general base bind result to this binding type.
    return (EpgFilterLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.epg_filter_layout);
  }
}
