/*
 * Exposes the five identified views of the favourite-channel holder layout as final fields. It
 * also offers static ways to get an instance, either by inflating that layout or by attaching to a
 * view already inflated from it. Every overload ends in ViewDataBinding's inflateInternal or bind
 * with the same layout resource. The overloads that take no component pass DataBindingUtil's
 * default one. A concrete subclass finds the views and supplies them through the protected
 * constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderFavouriteChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favouriteChannelButton;

  @NonNull
  public final ConstraintLayout favouriteChannelHolder;

  @NonNull
  public final FrameLayout favouriteChannelLayout;

  @NonNull
  public final ImageView favouriteChannelLogo;

  @NonNull
  public final ConstraintLayout unsubscribedHeaderLayout;

  /**
   * The subclass passes the views in the slot order of its id table. _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected HolderFavouriteChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView favouriteChannelButton, ConstraintLayout favouriteChannelHolder, FrameLayout favouriteChannelLayout, ImageView favouriteChannelLogo, ConstraintLayout unsubscribedHeaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteChannelButton = favouriteChannelButton;
    this.favouriteChannelHolder = favouriteChannelHolder;
    this.favouriteChannelLayout = favouriteChannelLayout;
    this.favouriteChannelLogo = favouriteChannelLogo;
    this.unsubscribedHeaderLayout = unsubscribedHeaderLayout;
  }

  /**
   * Inflates under root, delegating with the default binding component. If attachToRoot is false,
   * root only supplies layout params and the caller must add the returned root view itself.
   */
  @NonNull
  public static HolderFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged to inflateInternal together with the
    // holder_favourite_channel layout id.
    return ViewDataBinding.<HolderFavouriteChannelBinding>inflateInternal(inflater, R.layout.holder_favourite_channel, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static HolderFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view hierarchy whose root has no
    // parent-derived layout params.
    return ViewDataBinding.<HolderFavouriteChannelBinding>inflateInternal(inflater, R.layout.holder_favourite_channel, null, false, component);
  }

  /**
   * Wraps a view already inflated from holder_favourite_channel, using the default component.
   */
  public static HolderFavouriteChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFavouriteChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a HolderFavouriteChannelBinding.
    return (HolderFavouriteChannelBinding)bind(component, view, R.layout.holder_favourite_channel);
  }
}
