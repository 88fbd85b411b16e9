/*
 * Holds the close icon and text view of the filter-chip holder layout. Its static factories either
 * inflate holder_filter_chip or bind to a view already inflated from it. Overloads without a
 * component supply DataBindingUtil's default one and then delegate to the component-taking
 * versions, which call ViewDataBinding directly. A concrete subclass resolves the two views and
 * passes them to the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderFilterChipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chipClose;

  @NonNull
  public final TextView chipText;

  /**
   * The views arrive in the order chipClose, chipText, matching slots 1 and 2 of the subclass's id
   * table.
   */
  protected HolderFilterChipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chipClose, TextView chipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipClose = chipClose;
    this.chipText = chipText;
  }

  /**
   * Inflates under root with the default component. attachToRoot decides whether the chip's root
   * view is added to root or only takes layout params from it.
   */
  @NonNull
  public static HolderFilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call or its parentless twin with the holder_filter_chip
    // layout id.
    return ViewDataBinding.<HolderFilterChipBinding>inflateInternal(inflater, R.layout.holder_filter_chip, root, attachToRoot, component);
  }

  @NonNull
  public static HolderFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller places the resulting root view.
    return ViewDataBinding.<HolderFilterChipBinding>inflateInternal(inflater, R.layout.holder_filter_chip, null, false, component);
  }

  /**
   * Uses the default component to wrap an already inflated chip view.
   */
  public static HolderFilterChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFilterChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this type.
    return (HolderFilterChipBinding)bind(component, view, R.layout.holder_filter_chip);
  }
}
