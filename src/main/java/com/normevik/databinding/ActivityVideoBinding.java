/*
 * Gives typed, non-null access to the views of the activity_video layout, including custom views
 * such as ScrubbingView, SkipButtonsView and a Lottie animation view, plus the bindings of two
 * included layouts. It declares no bindable variables, so it only carries references: the
 * protected constructor stores each resolved view in a final field, and the static inflate and
 * bind overloads are how callers obtain an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_video, and every bind overload maps an
 * existing view tree against that same layout id.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.normevik.R;
import com.normevik.ui.common.SkipButtonsView;
import com.normevik.widgets.ScrubbingView;

import gb.kevin.libs.swipe_layout.SwipeLayout;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final SwipeLayout channelsLayout;

  @NonNull
  public final RelativeLayout controlContainerParent;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final LinearLayout dismissContent;

  @NonNull
  public final TextView duration;

  /**
   * Included layout, so this holds its binding object; its views are reached through that binding,
   * not as a View here.
   */
  @NonNull
  public final PlayerEpisodesLayoutBinding episodesLayout;

  @NonNull
  public final RecyclerView eventsView;

  @NonNull
  public final ImageButton exoFforward;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final ImageButton exoRewind;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final Button liveButton;

  /**
   * Typed as LottieAnimationView, so animation calls such as playAnimation need no cast.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ConstraintLayout nextEpisode;

  @NonNull
  public final TextView nextEpisodeCountDown;

  @NonNull
  public final FrameLayout nextEpisodeFrameImage;

  @NonNull
  public final ImageView nextEpisodeImage;

  @NonNull
  public final TextView nextEpisodeTitle;

  @NonNull
  public final LinearLayout nowAndNextTrickplay;

  @NonNull
  public final ImageButton playbackButton;

  /**
   * Second included layout; like episodesLayout it is a binding, not a view.
   */
  @NonNull
  public final PlayerLayoutBinding playerLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout progressBarPlayer;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed with ScrubbingView here and SkipButtonsView below, so their own methods are callable
   * without a cast.
   */
  @NonNull
  public final ScrubbingView scrubView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SkipButtonsView skipButtonView;

  @NonNull
  public final LinearLayout tickPlay;

  @NonNull
  public final AppBarLayout topbarLayout;

  @NonNull
  public final TextView tvTitlePlayer;

  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final Toolbar videoTopbar;

  /**
   * Each argument arrives already resolved and cast by the subclass, and must come in this exact
   * order; many share a type (four ImageButtons, five LinearLayouts, five TextViews, three
   * ConstraintLayouts), so a swap would still compile but bind the wrong view.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, LinearLayout backgroundView, SwipeLayout channelsLayout,
      RelativeLayout controlContainerParent, ConstraintLayout controls, LinearLayout dismissContent,
      TextView duration, PlayerEpisodesLayoutBinding episodesLayout, RecyclerView eventsView,
      ImageButton exoFforward, FrameLayout exoOverlay, ImageButton exoRewind,
      FadingEdgeLayout fadingEdgeLayout, Button liveButton, LottieAnimationView loading,
      ConstraintLayout nextEpisode, TextView nextEpisodeCountDown,
      FrameLayout nextEpisodeFrameImage, ImageView nextEpisodeImage, TextView nextEpisodeTitle,
      LinearLayout nowAndNextTrickplay, ImageButton playbackButton, PlayerLayoutBinding playerLayout,
      TextView position, LinearLayout progressBarPlayer, RecyclerView recyclerview,
      ScrubbingView scrubView, SeekBar seekbar, SkipButtonsView skipButtonView,
      LinearLayout tickPlay, AppBarLayout topbarLayout, TextView tvTitlePlayer,
      ConstraintLayout video, Toolbar videoTopbar) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.channelsLayout = channelsLayout;
    this.controlContainerParent = controlContainerParent;
    this.controls = controls;
    this.dismissContent = dismissContent;
    this.duration = duration;
    this.episodesLayout = episodesLayout;
    this.eventsView = eventsView;
    this.exoFforward = exoFforward;
    this.exoOverlay = exoOverlay;
    this.exoRewind = exoRewind;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.liveButton = liveButton;
    this.loading = loading;
    this.nextEpisode = nextEpisode;
    this.nextEpisodeCountDown = nextEpisodeCountDown;
    this.nextEpisodeFrameImage = nextEpisodeFrameImage;
    this.nextEpisodeImage = nextEpisodeImage;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.nowAndNextTrickplay = nowAndNextTrickplay;
    this.playbackButton = playbackButton;
    this.playerLayout = playerLayout;
    this.position = position;
    this.progressBarPlayer = progressBarPlayer;
    this.recyclerview = recyclerview;
    this.scrubView = scrubView;
    this.seekbar = seekbar;
    this.skipButtonView = skipButtonView;
    this.tickPlay = tickPlay;
    this.topbarLayout = topbarLayout;
    this.tvTitlePlayer = tvTitlePlayer;
    this.video = video;
    this.videoTopbar = videoTopbar;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the tree comes back detached and the caller attaches getRoot()
    // itself.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the given view against R.layout.activity_video and casts; the cast needs the returned
    // binding to be of this layout's type.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
