/*
 * Declares typed references to the nine views of the holder_channel_home_grid layout (two frame
 * containers, three image views, two text views, a progress bar and a lock icon) on top of the
 * data binding base class. Compared with the holder_channel_home binding, it has no overlay view,
 * card view or unsubscribed header fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.holder_channel_home_grid, and every bind overload
 * ends in the inherited bind lookup with that id. Each call passes an explicit component or
 * DataBindingUtil's default. The abstract class and protected constructor mean that a subclass
 * supplies the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderChannelHomeGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assetOverlayHome;

  /**
   * This field is typed FrameLayout despite its name.
   */
  @NonNull
  public final FrameLayout cardViewHome;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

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

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order, or fields
   * receive the wrong views.
   */
  protected HolderChannelHomeGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout assetOverlayHome, FrameLayout cardViewHome, ImageView channelImageView,
      ImageView channelImageViewEkt, ProgressBar channelProgress, TextView channelTextView,
      TextView channelTimeView, ImageView eventImageView, ImageView iconLockHome) {
    // _localFieldCount is handed unchanged to the base class, which sizes its watched-field table
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.assetOverlayHome = assetOverlayHome;
    this.cardViewHome = cardViewHome;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelProgress = channelProgress;
    this.channelTextView = channelTextView;
    this.channelTimeView = channelTimeView;
    this.eventImageView = eventImageView;
    this.iconLockHome = iconLockHome;
  }

  @NonNull
  public static HolderChannelHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_channel_home_grid into root, attaching only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<HolderChannelHomeGridBinding>inflateInternal(inflater, R.layout.holder_channel_home_grid, root, attachToRoot, component);
  }

  @NonNull
  public static HolderChannelHomeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderChannelHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<HolderChannelHomeGridBinding>inflateInternal(inflater, R.layout.holder_channel_home_grid, null, false, component);
  }

  public static HolderChannelHomeGridBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderChannelHomeGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the holder_channel_home_grid id, so the cast assumes view was
    // inflated from that layout.
    return (HolderChannelHomeGridBinding)bind(component, view, R.layout.holder_channel_home_grid);
  }
}
