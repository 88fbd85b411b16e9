/*
 * Declares the typed view references for the EPG fragment layout and the factories that inflate or
 * bind it. Every view field is final and set once by the constructor, which a subclass calls with
 * the views it found. Four of these fields are bindings of included layouts rather than views. The
 * one bindable property, an AppResource, is kept in mAppResource and written only through the
 * abstract setter. The inflate and bind overloads without a component pass the library's default
 * component to the deprecated overloads that take one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.normevik.R;
import com.normevik.common.ui.VerticalRecyclerView;
import com.galnevex.common.domain.styles.AppResource;

public abstract class FragmentEpgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView channelsView;

  @NonNull
  public final ConstraintLayout clEpg;

  @NonNull
  public final RecyclerView daysView;

  @NonNull
  public final TextView emptyChannelList;

  /**
   * Holds the binding of an included layout, not a view; emptyFavLayout, epgFilterLayout and
   * imageTopbar are the same kind of field.
   */
  @NonNull
  public final EmptyContentBinding emptyContent;

  @NonNull
  public final EmptyFavouritesLayoutBinding emptyFavLayout;

  @NonNull
  public final EpgFilterLayoutBinding epgFilterLayout;

  @NonNull
  public final RecyclerView epgMiniInfoActions;

  @NonNull
  public final TextView epgMiniInfoCategory;

  @NonNull
  public final ImageView epgMiniInfoClose;

  @NonNull
  public final LinearLayout epgMiniInfoContainer;

  @NonNull
  public final ImageView epgMiniInfoDatePrLevel;

  @NonNull
  public final TextView epgMiniInfoDatePrLevelText;

  @NonNull
  public final TextView epgMiniInfoDateTime;

  @NonNull
  public final LinearLayout epgMiniInfoDateTimeContainer;

  @NonNull
  public final TextView epgMiniInfoDescription;

  @NonNull
  public final ImageView epgMiniInfoPrLevel;

  @NonNull
  public final TextView epgMiniInfoPrLevelText;

  @NonNull
  public final TextView epgMiniInfoTitle;

  @NonNull
  public final Button epgVerCanal;

  @NonNull
  public final ConstraintLayout epgcontainer;

  /**
   * Typed as the project's own VerticalRecyclerView, so the subclass must cast the matching slot
   * to that class.
   */
  @NonNull
  public final VerticalRecyclerView eventsLayout;

  @NonNull
  public final FadingEdgeLayout fadingDaysView;

  @NonNull
  public final RecyclerView hoursView;

  @NonNull
  public final ImageToolbarBinding imageTopbar;

  @NonNull
  public final ConstraintLayout miniInfoWindow;

  @NonNull
  public final LinearLayout nowButton;

  @NonNull
  public final TextView nowTextView;

  @NonNull
  public final View touchView;

  @NonNull
  public final FrameLayout verticalBar;

  /**
   * Null until setAppResource is called; it is marked bindable so that a change can be announced
   * to property listeners under its property id.
   */
  @Bindable
  protected AppResource mAppResource;

  protected FragmentEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView channelsView, ConstraintLayout clEpg, RecyclerView daysView,
      TextView emptyChannelList, EmptyContentBinding emptyContent,
      EmptyFavouritesLayoutBinding emptyFavLayout, EpgFilterLayoutBinding epgFilterLayout,
      RecyclerView epgMiniInfoActions, TextView epgMiniInfoCategory, ImageView epgMiniInfoClose,
      LinearLayout epgMiniInfoContainer, ImageView epgMiniInfoDatePrLevel,
      TextView epgMiniInfoDatePrLevelText, TextView epgMiniInfoDateTime,
      LinearLayout epgMiniInfoDateTimeContainer, TextView epgMiniInfoDescription,
      ImageView epgMiniInfoPrLevel, TextView epgMiniInfoPrLevelText, TextView epgMiniInfoTitle,
      Button epgVerCanal, ConstraintLayout epgcontainer, VerticalRecyclerView eventsLayout,
      FadingEdgeLayout fadingDaysView, RecyclerView hoursView, ImageToolbarBinding imageTopbar,
      ConstraintLayout miniInfoWindow, LinearLayout nowButton, TextView nowTextView, View touchView,
      FrameLayout verticalBar) {
    // The local field count tells the base class how many observed fields this binding tracks; the
    // remaining arguments are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelsView = channelsView;
    this.clEpg = clEpg;
    this.daysView = daysView;
    this.emptyChannelList = emptyChannelList;
    this.emptyContent = emptyContent;
    this.emptyFavLayout = emptyFavLayout;
    this.epgFilterLayout = epgFilterLayout;
    this.epgMiniInfoActions = epgMiniInfoActions;
    this.epgMiniInfoCategory = epgMiniInfoCategory;
    this.epgMiniInfoClose = epgMiniInfoClose;
    this.epgMiniInfoContainer = epgMiniInfoContainer;
    this.epgMiniInfoDatePrLevel = epgMiniInfoDatePrLevel;
    this.epgMiniInfoDatePrLevelText = epgMiniInfoDatePrLevelText;
    this.epgMiniInfoDateTime = epgMiniInfoDateTime;
    this.epgMiniInfoDateTimeContainer = epgMiniInfoDateTimeContainer;
    this.epgMiniInfoDescription = epgMiniInfoDescription;
    this.epgMiniInfoPrLevel = epgMiniInfoPrLevel;
    this.epgMiniInfoPrLevelText = epgMiniInfoPrLevelText;
    this.epgMiniInfoTitle = epgMiniInfoTitle;
    this.epgVerCanal = epgVerCanal;
    this.epgcontainer = epgcontainer;
    this.eventsLayout = eventsLayout;
    this.fadingDaysView = fadingDaysView;
    this.hoursView = hoursView;
    this.imageTopbar = imageTopbar;
    this.miniInfoWindow = miniInfoWindow;
    this.nowButton = nowButton;
    this.nowTextView = nowTextView;
    this.touchView = touchView;
    this.verticalBar = verticalBar;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so colours are
   * applied on the next binding pass, not at once.
   */
  public abstract void setAppResource(@Nullable AppResource appResource);

  @Nullable
  public AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a parent given, the view takes that parent's layout parameters
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_epg and returns the binding the library creates for that layout;
    // component may be null.
    return ViewDataBinding.<FragmentEpgBinding>inflateInternal(inflater, R.layout.fragment_epg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentEpgBinding>inflateInternal(inflater, R.layout.fragment_epg, null, false, component);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_epg; the cast assumes the library returns this
    // layout's binding for it.
    return (FragmentEpgBinding)bind(component, view, R.layout.fragment_epg);
  }
}
