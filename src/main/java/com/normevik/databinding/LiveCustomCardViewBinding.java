/*
 * Declares view references for a live channel card layout as an abstract data-binding base. The
 * views cover the channel logo and dial, the program image, title, times and progress, the action
 * buttons, and an unsubscribed overlay. Subclasses supply the views through the protected
 * constructor. The static inflate and bind methods go through the data-binding library, which
 * picks the concrete class for R.layout.live_custom_card_view and uses the default component when
 * none is given.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class LiveCustomCardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView catchupButton;

  @NonNull
  public final TextView channelDial;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ConstraintLayout channelUnsubscribed;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout linearLayoutLiveCard;

  @NonNull
  public final CardView liveCard;

  @NonNull
  public final ImageView mainImageMoreAsset;

  @NonNull
  public final ImageView parentalPin;

  @NonNull
  public final ImageView payPerViewButton;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final TextView programStartEndTime;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressAndTitleLayout;

  @NonNull
  public final ImageView unsubscribedBackground;

  @NonNull
  public final ImageView unsubscribedHeaderIcon;

  @NonNull
  public final TextView unsubscribedHeaderTitle;

  @NonNull
  public final View unsubscribedTop;

  /**
   * Takes views already mapped from the layout and hands the binding component, root and local
   * observable-field count to ViewDataBinding. Each view argument lands in the field of the same
   * name, so argument order must match the subclass's call.
   */
  protected LiveCustomCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, ImageView catchupButton, TextView channelDial,
      ImageView channelLogo, ConstraintLayout channelUnsubscribed, RelativeLayout container,
      LinearLayout linearLayoutLiveCard, CardView liveCard, ImageView mainImageMoreAsset,
      ImageView parentalPin, ImageView payPerViewButton, ImageView programImage,
      TextView programStartEndTime, TextView programTitle, ProgressBar progress,
      LinearLayout progressAndTitleLayout, ImageView unsubscribedBackground,
      ImageView unsubscribedHeaderIcon, TextView unsubscribedHeaderTitle, View unsubscribedTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.catchupButton = catchupButton;
    this.channelDial = channelDial;
    this.channelLogo = channelLogo;
    this.channelUnsubscribed = channelUnsubscribed;
    this.container = container;
    this.linearLayoutLiveCard = linearLayoutLiveCard;
    this.liveCard = liveCard;
    this.mainImageMoreAsset = mainImageMoreAsset;
    this.parentalPin = parentalPin;
    this.payPerViewButton = payPerViewButton;
    this.programImage = programImage;
    this.programStartEndTime = programStartEndTime;
    this.programTitle = programTitle;
    this.progress = progress;
    this.progressAndTitleLayout = progressAndTitleLayout;
    this.unsubscribedBackground = unsubscribedBackground;
    this.unsubscribedHeaderIcon = unsubscribedHeaderIcon;
    this.unsubscribedHeaderTitle = unsubscribedHeaderTitle;
    this.unsubscribedTop = unsubscribedTop;
  }

  @NonNull
  public static LiveCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding the library creates for it; the type argument only fixes the return
    // type.
    return ViewDataBinding.<LiveCustomCardViewBinding>inflateInternal(inflater, R.layout.live_custom_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveCustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag match the single-argument form.
    return ViewDataBinding.<LiveCustomCardViewBinding>inflateInternal(inflater, R.layout.live_custom_card_view, null, false, component);
  }

  public static LiveCustomCardViewBinding bind(@NonNull View view) {
    // Binds an existing view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCustomCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind looks up the binding for the given layout id and view; the cast
    // relies on that layout mapping to this class.
    return (LiveCustomCardViewBinding)bind(component, view, R.layout.live_custom_card_view);
  }
}
