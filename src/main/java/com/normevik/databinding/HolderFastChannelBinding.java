/*
 * Exposes nine views of a fast-channel card. These are the card, overlays, channel and event
 * images, a progress bar, a lock icon and an unsubscribed header. The binding is created from
 * holder_fast_channel, either by inflating it or by attaching to a view already inflated from it.
 * Every field is final and set once in the constructor, whose parameter order a subclass must
 * follow. Overloads that take no component forward DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderFastChannelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assetOverlayFastChannel;

  @NonNull
  public final CardView cardViewFastChannel;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

  /**
   * Typed as a plain View, unlike assetOverlayFastChannel, which is a FrameLayout and so can hold
   * child views.
   */
  @NonNull
  public final View channelOverlayFastChannel;

  /**
   * Typed as a ProgressBar, so callers can set its progress and maximum directly.
   */
  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView iconLockFastChannel;

  @NonNull
  public final ConstraintLayout unsubscribedHeaderFastChannel;

  /**
   * The nine view arguments are assigned in declaration order. Four of them share the ImageView
   * type, so passing them in the wrong order would still compile but would bind the wrong views.
   */
  protected HolderFastChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout assetOverlayFastChannel, CardView cardViewFastChannel, ImageView channelImageView, ImageView channelImageViewEkt, View channelOverlayFastChannel, ProgressBar channelProgress, ImageView eventImageView, ImageView iconLockFastChannel, ConstraintLayout unsubscribedHeaderFastChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetOverlayFastChannel = assetOverlayFastChannel;
    this.cardViewFastChannel = cardViewFastChannel;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelOverlayFastChannel = channelOverlayFastChannel;
    this.channelProgress = channelProgress;
    this.eventImageView = eventImageView;
    this.iconLockFastChannel = iconLockFastChannel;
    this.unsubscribedHeaderFastChannel = unsubscribedHeaderFastChannel;
  }

  @NonNull
  public static HolderFastChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params. attachToRoot decides whether the card is also added
    // to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFastChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderFastChannelBinding>inflateInternal(inflater, R.layout.holder_fast_channel, root, attachToRoot, component);
  }

  @NonNull
  public static HolderFastChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderFastChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout_ attributes on the card's root are not applied until something adds
    // it to a parent.
    return ViewDataBinding.<HolderFastChannelBinding>inflateInternal(inflater, R.layout.holder_fast_channel, null, false, component);
  }

  public static HolderFastChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFastChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a holder_fast_channel layout. The result is cast to this type.
    return (HolderFastChannelBinding)bind(component, view, R.layout.holder_fast_channel);
  }
}
