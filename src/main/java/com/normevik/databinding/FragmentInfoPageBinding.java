/*
 * Declares the abstract binding for fragment_info_page, holding three TextViews and a RecyclerView
 * as final fields that the constructor assigns from the subclass. Static factories inflate the
 * layout or bind an already inflated view with the default binding component.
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

public abstract class FragmentInfoPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cast;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView similarContentRecycler;

  @NonNull
  public final android.widget.TextView similarContentTitle;

  @NonNull
  public final android.widget.TextView text;

  /**
   * Parameter order, not slot order, decides which view lands in which field; the concrete class
   * passes slots 3, 5, 4 and 2 in that order.
   */
  protected FragmentInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cast,
      androidx.recyclerview.widget.RecyclerView similarContentRecycler,
      android.widget.TextView similarContentTitle,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cast = cast;
    this.similarContentRecycler = similarContentRecycler;
    this.similarContentTitle = similarContentTitle;
    this.text = text;
  }

  @NonNull
  public static FragmentInfoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_info_page and returns the binding for it.
    return ViewDataBinding.<FragmentInfoPageBinding>inflateInternal(inflater, R.layout.fragment_info_page, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root of a fragment_info_page layout, since that layout id selects the binding
   * built.
   */
  public static FragmentInfoPageBinding bind(@NonNull View view) {
    return (FragmentInfoPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_info_page);
  }
}
