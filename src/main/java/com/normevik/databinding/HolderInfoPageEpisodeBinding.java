/*
 * Declares the typed view references for the holder_info_page_episode data-binding layout, along
 * with static factories that create a binding or attach one to a view. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and bind goes through
 * ViewDataBinding.bind. Both return a concrete subclass, whose constructor hands the eight views
 * to the protected constructor here. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderInfoPageEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToMyListButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final ConstraintLayout episodeHolderLayout;

  @NonNull
  public final ImageView episodeThumbnail;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks, and the
   * subclass passes 0. The eight views are stored once in final fields and never reassigned.
   */
  protected HolderInfoPageEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addToMyListButton, ImageView downloadButton, TextView downloadPercentage,
      TextView episodeDuration, ConstraintLayout episodeHolderLayout, ImageView episodeThumbnail,
      TextView episodeTitle, LinearLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyListButton = addToMyListButton;
    this.downloadButton = downloadButton;
    this.downloadPercentage = downloadPercentage;
    this.episodeDuration = episodeDuration;
    this.episodeHolderLayout = episodeHolderLayout;
    this.episodeThumbnail = episodeThumbnail;
    this.episodeTitle = episodeTitle;
    this.infoLayout = infoLayout;
  }

  @NonNull
  public static HolderInfoPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if any, so binding
    // adapters registered app-wide also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HolderInfoPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives the generic result its type. The object returned is
    // whichever class data binding maps to this layout id.
    return ViewDataBinding.<HolderInfoPageEpisodeBinding>inflateInternal(inflater, R.layout.holder_info_page_episode, root, attachToRoot, component);
  }

  @NonNull
  public static HolderInfoPageEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HolderInfoPageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is created detached. No parent layout params
    // are applied, and the caller must add the view itself.
    return ViewDataBinding.<HolderInfoPageEpisodeBinding>inflateInternal(inflater, R.layout.holder_info_page_episode, null, false, component);
  }

  @NonNull
  public static HolderInfoPageEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HolderInfoPageEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an existing view through the layout-id mapper. The cast relies on
    // that id mapping to this class.
    return (HolderInfoPageEpisodeBinding)bind(component, view, R.layout.holder_info_page_episode);
  }
}
