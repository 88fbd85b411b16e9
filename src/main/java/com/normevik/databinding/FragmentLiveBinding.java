/*
 * Abstract binding for the fragment_live layout. It keeps final references to the layout's list,
 * its empty-state text and four included sub-layout bindings, and offers static factories to build
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_live,
 * and each bind overload ends in the inherited layout-id lookup, so callers never construct the
 * concrete subclass themselves. The constructor only stores views that its subclass has already
 * resolved.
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

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final EmptyContentBinding emptyContent;

  @NonNull
  public final EmptyFavouritesLayoutBinding emptyFavLayout;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final EpgFilterLayoutBinding epgFilterLayout;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final ImageToolbarBinding liveToolbar;

  /**
   * The subclass passes 4 as _localFieldCount, one observed slot per included binding; its
   * argument order must match the field assignments below.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyContentBinding emptyContent, EmptyFavouritesLayoutBinding emptyFavLayout,
      TextView emptyList, EpgFilterLayoutBinding epgFilterLayout, RecyclerView liveList,
      ImageToolbarBinding liveToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContent = emptyContent;
    this.emptyFavLayout = emptyFavLayout;
    this.emptyList = emptyList;
    this.epgFilterLayout = epgFilterLayout;
    this.liveList = liveList;
    this.liveToolbar = liveToolbar;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_live inflation.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
