/*
 * Declares typed references to the fourteen views of the holder_channel_home layout, on top of the
 * data binding base class. The fields hold image, text and progress views, overlays, a card and an
 * unsubscribed header with its title and icon. Compared with the holder_channel binding it has no
 * description view or row container, and its overlay, card, lock and header fields carry
 * home-specific names. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.holder_channel_home, and every bind overload ends in the inherited bind lookup with
 * that id. Instances come from a subclass such as HolderChannelHomeBindingImpl, because this class
 * is abstract.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderChannelHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assetOverlayHome;

  /**
   * Despite its name, this field is a FrameLayout; the CardView is held in channelFromHome.
   */
  @NonNull
  public final FrameLayout cardViewHome;

  @NonNull
  public final CardView channelFromHome;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

  @NonNull
  public final View channelOverlayFromHome;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final TextView channelTimeView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView iconLockHome;

  @NonNull
  public final ConstraintLayout unsubscribedHeaderFromHome;

  @NonNull
  public final ImageView unsubscribedHeaderIconFromHome;

  @NonNull
  public final TextView unsubscribedHeaderTitleFromHome;

  /**
   * The order is positional; it must match the argument order in the subclass constructor, or
   * views land in the wrong fields.
   */
  protected HolderChannelHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout assetOverlayHome, FrameLayout cardViewHome, CardView channelFromHome,
      ImageView channelImageView, ImageView channelImageViewEkt, View channelOverlayFromHome,
      ProgressBar channelProgress, TextView channelTextView, TextView channelTimeView,
      ImageView eventImageView, ImageView iconLockHome, ConstraintLayout unsubscribedHeaderFromHome,
      ImageView unsubscribedHeaderIconFromHome, TextView unsubscribedHeaderTitleFromHome) {
    // The base class stores the root and component and allocates watched-field slots from
    // _localFieldCount, which HolderChannelHomeBindingImpl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.assetOverlayHome = assetOverlayHome;
    this.cardViewHome = cardViewHome;
    this.channelFromHome = channelFromHome;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelOverlayFromHome = channelOverlayFromHome;
    this.channelProgress = channelProgress;
    this.channelTextView = channelTextView;
    this.channelTimeView = channelTimeView;
    this.eventImageView = eventImageView;
    this.iconLockHome = iconLockHome;
    this.unsubscribedHeaderFromHome = unsubscribedHeaderFromHome;
    this.unsubscribedHeaderIconFromHome = unsubscribedHeaderIconFromHome;
    this.unsubscribedHeaderTitleFromHome = unsubscribedHeaderTitleFromHome;
  }

  @NonNull
  public static HolderChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_channel_home, attaching it to root only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<HolderChannelHomeBinding>inflateInternal(inflater, R.layout.holder_channel_home, root, attachToRoot, component);
  }

  @NonNull
  public static HolderChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the parent is null, so the view gets no parent layout params and is not
    // attached.
    return ViewDataBinding.<HolderChannelHomeBinding>inflateInternal(inflater, R.layout.holder_channel_home, null, false, component);
  }

  public static HolderChannelHomeBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderChannelHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the holder_channel_home layout id; the cast holds only for views
    // inflated from that layout.
    return (HolderChannelHomeBinding)bind(component, view, R.layout.holder_channel_home);
  }
}
