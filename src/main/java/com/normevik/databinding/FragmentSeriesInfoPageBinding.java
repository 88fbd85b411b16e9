/*
 * Declares the view holder for the series info page and exposes ten public final references. They
 * are the action-buttons include, text views, two RecyclerViews for episodes and similar content,
 * and four seasonsDeployable views: a ConstraintLayout, ImageView, TextView and ListView. Static
 * inflate and bind methods create or attach a binding for R.layout.fragment_series_info_page. The
 * protected constructor receives every reference already resolved by a subclass.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class FragmentSeriesInfoPageBinding extends ViewDataBinding {
  /**
   * A nested binding of type InfoPageActionButtonsLayoutBinding, which is a different type from
   * the action-buttons binding on the program info page.
   */
  @NonNull
  public final InfoPageActionButtonsLayoutBinding actionButtonsLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView episodesListRecycler;

  @NonNull
  public final TextView languageAndSubtitles;

  @NonNull
  public final ImageView seasonsDeployableIcon;

  @NonNull
  public final ConstraintLayout seasonsDeployableLayout;

  /**
   * A ListView, unlike the two RecyclerView fields, so it takes a ListAdapter and not a
   * RecyclerView.Adapter.
   */
  @NonNull
  public final ListView seasonsDeployableList;

  @NonNull
  public final TextView seasonsDeployableTitle;

  @NonNull
  public final RecyclerView similarContentRecycler;

  @NonNull
  public final TextView similarContentTitle;

  /**
   * Arguments come in the same order as the fields. Swapping two of the same type, such as
   * description and languageAndSubtitles, would compile but store the wrong views.
   */
  protected FragmentSeriesInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoPageActionButtonsLayoutBinding actionButtonsLayout, TextView description,
      RecyclerView episodesListRecycler, TextView languageAndSubtitles,
      ImageView seasonsDeployableIcon, ConstraintLayout seasonsDeployableLayout,
      ListView seasonsDeployableList, TextView seasonsDeployableTitle,
      RecyclerView similarContentRecycler, TextView similarContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.description = description;
    this.episodesListRecycler = episodesListRecycler;
    this.languageAndSubtitles = languageAndSubtitles;
    this.seasonsDeployableIcon = seasonsDeployableIcon;
    this.seasonsDeployableLayout = seasonsDeployableLayout;
    this.seasonsDeployableList = seasonsDeployableList;
    this.seasonsDeployableTitle = seasonsDeployableTitle;
    this.similarContentRecycler = similarContentRecycler;
    this.similarContentTitle = similarContentTitle;
  }

  @NonNull
  public static FragmentSeriesInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<FragmentSeriesInfoPageBinding>inflateInternal(inflater, R.layout.fragment_series_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeriesInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new tree gets no parent layout parameters.
    return ViewDataBinding.<FragmentSeriesInfoPageBinding>inflateInternal(inflater, R.layout.fragment_series_info_page, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static FragmentSeriesInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeriesInfoPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view really came from fragment_series_info_page.
    return (FragmentSeriesInfoPageBinding)bind(component, view, R.layout.fragment_series_info_page);
  }
}
