/*
 * Exposes the text view of an epg filter row, and creates such rows from holder_epg_filter, either
 * by inflating it or by attaching to a view already inflated from it. Overloads that take no
 * component forward DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.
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

import com.normevik.R;

public abstract class HolderEpgFilterBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. For a binding built from this layout it is never null.
   */
  @NonNull
  public final TextView epgFilterText;

  protected HolderEpgFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView epgFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgFilterText = epgFilterText;
  }

  @NonNull
  public static HolderEpgFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root gives the row layout params from its parent. attachToRoot decides whether
    // the row is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEpgFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding is built, and the result is cast to this
    // type.
    return ViewDataBinding.<HolderEpgFilterBinding>inflateInternal(inflater, R.layout.holder_epg_filter, root, attachToRoot, component);
  }

  @NonNull
  public static HolderEpgFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEpgFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored until something adds it to a
    // parent.
    return ViewDataBinding.<HolderEpgFilterBinding>inflateInternal(inflater, R.layout.holder_epg_filter, null, false, component);
  }

  public static HolderEpgFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderEpgFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a holder_epg_filter layout. The result is cast to this type.
    return (HolderEpgFilterBinding)bind(component, view, R.layout.holder_epg_filter);
  }
}
