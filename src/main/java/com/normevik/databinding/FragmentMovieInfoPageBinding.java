/*
 * Abstract binding for the fragment_movie_info_page layout. It keeps final references to an
 * included action-buttons binding, text views for cast, description, and language with subtitles,
 * and a similar-content list with its title. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_movie_info_page, and every bind overload
 * ends in the inherited layout-id lookup, so callers never construct the subclass directly. The
 * constructor only stores what the subclass resolved.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class FragmentMovieInfoPageBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout rather than a plain view; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final InfoPageActionButtonsLayoutBinding actionButtonsLayout;

  @NonNull
  public final TextView cast;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView languageAndSubtitles;

  @NonNull
  public final RecyclerView similarContentRecycler;

  @NonNull
  public final TextView similarContentTitle;

  /**
   * Views arrive already resolved and are assigned once; the parameter order must match the
   * subclass's call.
   */
  protected FragmentMovieInfoPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InfoPageActionButtonsLayoutBinding actionButtonsLayout, TextView cast,
      TextView description, TextView languageAndSubtitles, RecyclerView similarContentRecycler,
      TextView similarContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.cast = cast;
    this.description = description;
    this.languageAndSubtitles = languageAndSubtitles;
    this.similarContentRecycler = similarContentRecycler;
    this.similarContentTitle = similarContentTitle;
  }

  @NonNull
  public static FragmentMovieInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieInfoPageBinding>inflateInternal(inflater, R.layout.fragment_movie_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMovieInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieInfoPageBinding>inflateInternal(inflater, R.layout.fragment_movie_info_page, null, false, component);
  }

  public static FragmentMovieInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMovieInfoPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_movie_info_page inflation.
    return (FragmentMovieInfoPageBinding)bind(component, view, R.layout.fragment_movie_info_page);
  }
}
