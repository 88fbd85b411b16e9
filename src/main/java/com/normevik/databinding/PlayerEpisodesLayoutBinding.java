/*
 * Exposes the close ImageButton and the seasons RecyclerView of player_episodes_layout as public
 * final fields, and provides inflate and bind entry points for that layout. ViewDataBinding
 * resolves the layout id to the concrete subclass, which maps the views and passes them to the
 * protected constructor. There are no bindable variables, so the close button's click handling and
 * the RecyclerView's adapter must be set by whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class PlayerEpisodesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView playerSeasonsRecycler;

  /**
   * Views arrive in the order close, then recycler, matching slots 1 and 2 of the subclass.
   */
  protected PlayerEpisodesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close,
      RecyclerView playerSeasonsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.playerSeasonsRecycler = playerSeasonsRecycler;
  }

  /**
   * Uses the default component; root only lends layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static PlayerEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerEpisodesLayoutBinding>inflateInternal(inflater, R.layout.player_episodes_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the result.
   */
  @NonNull
  public static PlayerEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerEpisodesLayoutBinding>inflateInternal(inflater, R.layout.player_episodes_layout, null, false, component);
  }

  /**
   * Expects a view inflated from player_episodes_layout.
   */
  public static PlayerEpisodesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerEpisodesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerEpisodesLayoutBinding)bind(component, view, R.layout.player_episodes_layout);
  }
}
