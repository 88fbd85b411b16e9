/*
 * Exposes the image and title views of the player-episode holder layout. Its static factories
 * either inflate holder_player_episode or bind to a view already inflated from it. Overloads
 * without a component pass DataBindingUtil's default one to the versions that call
 * ViewDataBinding. A concrete subclass finds both views and passes them to the protected
 * constructor in slot order.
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

public abstract class HolderPlayerEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * image and title correspond to slots 1 and 2 of the subclass's id table.
   */
  protected HolderPlayerEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  /**
   * Inflates under root with the default component. Without attaching, root only lends layout
   * params.
   */
  @NonNull
  public static HolderPlayerEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPlayerEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless form with holder_player_episode.
    return ViewDataBinding.<HolderPlayerEpisodeBinding>inflateInternal(inflater, R.layout.holder_player_episode, root, attachToRoot, component);
  }

  @NonNull
  public static HolderPlayerEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderPlayerEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller attaches it.
    return ViewDataBinding.<HolderPlayerEpisodeBinding>inflateInternal(inflater, R.layout.holder_player_episode, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static HolderPlayerEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderPlayerEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for this layout id is of this type.
    return (HolderPlayerEpisodeBinding)bind(component, view, R.layout.holder_player_episode);
  }
}
