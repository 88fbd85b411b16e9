/*
 * Exposes the episode list RecyclerView and the season label of the player-season holder layout.
 * Its static factories either inflate holder_player_season or bind to a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default one before calling
 * ViewDataBinding with the layout id. The subclass resolves the two views and passes them to the
 * protected constructor.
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

public abstract class HolderPlayerSeasonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView playerEpisodesRecycler;

  @NonNull
  public final TextView season;

  /**
   * playerEpisodesRecycler and season correspond to slots 1 and 2 of the subclass's id table.
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected HolderPlayerSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView playerEpisodesRecycler, TextView season) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerEpisodesRecycler = playerEpisodesRecycler;
    this.season = season;
  }

  /**
   * Inflates under root with the default component. If attachToRoot is false, root only shapes
   * layout params.
   */
  @NonNull
  public static HolderPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as given along with the holder_player_season layout id.
    return ViewDataBinding.<HolderPlayerSeasonBinding>inflateInternal(inflater, R.layout.holder_player_season, root, attachToRoot, component);
  }

  @NonNull
  public static HolderPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller must place the returned root view.
    return ViewDataBinding.<HolderPlayerSeasonBinding>inflateInternal(inflater, R.layout.holder_player_season, null, false, component);
  }

  /**
   * Wraps an existing season view, using the default component.
   */
  public static HolderPlayerSeasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderPlayerSeasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the binding for this layout id is of this type.
    return (HolderPlayerSeasonBinding)bind(component, view, R.layout.holder_player_season);
  }
}
