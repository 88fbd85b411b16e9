/*
 * Declares the view holder for the rails layout and exposes its RecyclerView and a
 * collapsing-toolbar sub-binding as public final fields. Static inflate and bind methods create or
 * attach a binding for R.layout.fragment_rails. The variants without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class FragmentRailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarCollapsingBinding toolbarMenu;

  protected FragmentRailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ToolbarCollapsingBinding toolbarMenu) {
    // toolbarMenu is a binding object, not a view, and the subclass decides how it is obtained and
    // whether it can be null.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarMenu = toolbarMenu;
  }

  @NonNull
  public static FragmentRailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root before the binding is returned; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentRailsBinding>inflateInternal(inflater, R.layout.fragment_rails, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached tree.
    return ViewDataBinding.<FragmentRailsBinding>inflateInternal(inflater, R.layout.fragment_rails, null, false, component);
  }

  /**
   * For a view already inflated from fragment_rails; no new views are created.
   */
  public static FragmentRailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view really came from fragment_rails.
    return (FragmentRailsBinding)bind(component, view, R.layout.fragment_rails);
  }
}
