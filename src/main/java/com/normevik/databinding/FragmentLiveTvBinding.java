/*
 * Abstract binding for the fragment_live_tv layout. It holds final references to its toolbar
 * include, tab strip and pager, and to the filter, search, cast and fake cast buttons. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_live_tv, and
 * every bind overload ends in the inherited layout-id lookup, so callers never construct the
 * concrete subclass. The constructor stores the views its subclass resolved from the tree.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.tabs.TabLayout;
import com.normevik.R;
import com.normevik.ui.liveTv.NoSwipePager;

public abstract class FragmentLiveTvBinding extends ViewDataBinding {
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ImageButton fakeCastButton;

  @NonNull
  public final ImageButton liveFilterButton;

  @NonNull
  public final ImageButton liveSearchButton;

  @NonNull
  public final ImageToolbarBinding liveToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoSwipePager viewPager;

  /**
   * The subclass passes 1 as _localFieldCount, the single observed slot for the included toolbar
   * binding. Arguments arrive in this parameter order, not in slot order.
   */
  protected FragmentLiveTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton castButton, ImageButton fakeCastButton, ImageButton liveFilterButton,
      ImageButton liveSearchButton, ImageToolbarBinding liveToolbar, TabLayout tabLayout,
      NoSwipePager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.fakeCastButton = fakeCastButton;
    this.liveFilterButton = liveFilterButton;
    this.liveSearchButton = liveSearchButton;
    this.liveToolbar = liveToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, null, false, component);
  }

  public static FragmentLiveTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_live_tv inflation.
    return (FragmentLiveTvBinding)bind(component, view, R.layout.fragment_live_tv);
  }
}
