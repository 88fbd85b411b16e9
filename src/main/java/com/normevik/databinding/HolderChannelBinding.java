/*
 * Declares typed references to the fifteen views of the holder_channel layout: image and text
 * views, a progress bar, two overlays, a card, a row container and an unsubscribed header group,
 * on top of the data binding base class. Every inflate overload passes R.layout.holder_channel to
 * ViewDataBinding.inflateInternal, and every bind overload passes it to the inherited bind lookup.
 * Each call uses either an explicit component or DataBindingUtil's default. The class is abstract
 * with a protected constructor, so instances come from a subclass such as
 * HolderChannelBindingImpl, which extracts the views from the inflated tree and passes them in
 * this constructor's parameter order.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderChannelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assetOverlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView channelDescriptionView;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

  @NonNull
  public final View channelOverlay;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final LinearLayout channelRoot;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final TextView channelTimeView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ConstraintLayout unsubscribedHeader;

  @NonNull
  public final ImageView unsubscribedHeaderIcon;

  @NonNull
  public final TextView unsubscribedHeaderTitle;

  /**
   * Parameters are matched by position, not by name. If this order is changed without changing the
   * subclass, views are assigned to the wrong fields, or a cast throws ClassCastException where
   * the types differ, for example TextView against ImageView.
   */
  protected HolderChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout assetOverlay, CardView cardView, TextView channelDescriptionView,
      ImageView channelImageView, ImageView channelImageViewEkt, View channelOverlay,
      ProgressBar channelProgress, LinearLayout channelRoot, TextView channelTextView,
      TextView channelTimeView, ImageView eventImageView, ImageView iconLock,
      ConstraintLayout unsubscribedHeader, ImageView unsubscribedHeaderIcon,
      TextView unsubscribedHeaderTitle) {
    // The base class stores root and component and sizes its watched-field table from
    // _localFieldCount, which HolderChannelBindingImpl sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.assetOverlay = assetOverlay;
    this.cardView = cardView;
    this.channelDescriptionView = channelDescriptionView;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelOverlay = channelOverlay;
    this.channelProgress = channelProgress;
    this.channelRoot = channelRoot;
    this.channelTextView = channelTextView;
    this.channelTimeView = channelTimeView;
    this.eventImageView = eventImageView;
    this.iconLock = iconLock;
    this.unsubscribedHeader = unsubscribedHeader;
    this.unsubscribedHeaderIcon = unsubscribedHeaderIcon;
    this.unsubscribedHeaderTitle = unsubscribedHeaderTitle;
  }

  @NonNull
  public static HolderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_channel, hands root the new view only when attachToRoot is true, and returns
    // the binding attached to that view.
    return ViewDataBinding.<HolderChannelBinding>inflateInternal(inflater, R.layout.holder_channel, root, attachToRoot, component);
  }

  @NonNull
  public static HolderChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but detached: the parent is null and nothing is attached.
    return ViewDataBinding.<HolderChannelBinding>inflateInternal(inflater, R.layout.holder_channel, null, false, component);
  }

  public static HolderChannelBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding found for view under the holder_channel id; the cast assumes the view
    // was inflated from that layout.
    return (HolderChannelBinding)bind(component, view, R.layout.holder_channel);
  }
}
