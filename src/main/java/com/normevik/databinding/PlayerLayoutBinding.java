/*
 * Exposes four views of player_layout as public final fields: an ImageView, a Button, a
 * FrameLayout and a LinearLayout. It also provides the static inflate and bind entry points that
 * pass that layout id to ViewDataBinding. The concrete subclass finds the views by id and hands
 * them to the protected constructor. There are no bindable variables, so visibility, clicks and
 * content of these views are left to the code holding the binding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPauseAd;

  @NonNull
  public final Button ivSkipAd;

  @NonNull
  public final FrameLayout playerAdsView;

  @NonNull
  public final LinearLayout skipAdLayout;

  /**
   * The parameter order is ImageView, Button, FrameLayout, LinearLayout, matching slots 1 to 4 in
   * the subclass; reordering one side alone breaks the casts.
   */
  protected PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPauseAd, Button ivSkipAd, FrameLayout playerAdsView, LinearLayout skipAdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPauseAd = ivPauseAd;
    this.ivSkipAd = ivSkipAd;
    this.playerAdsView = playerAdsView;
    this.skipAdLayout = skipAdLayout;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerLayoutBinding>inflateInternal(inflater, R.layout.player_layout, root, attachToRoot, component);
  }

  /**
   * Returns a detached root that the caller must add to a parent.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerLayoutBinding>inflateInternal(inflater, R.layout.player_layout, null, false, component);
  }

  /**
   * Expects a view inflated from player_layout.
   */
  public static PlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerLayoutBinding)bind(component, view, R.layout.player_layout);
  }
}
