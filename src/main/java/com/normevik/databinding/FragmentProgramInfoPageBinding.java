/*
 * Declares the typed view holder for the program info page layout, with five public final fields
 * for its action-button include, text views and similar-content list. Static inflate and bind
 * methods create or attach an instance for R.layout.fragment_program_info_page. Mapping and
 * refreshing views is left to a subclass, which supplies these references through the protected
 * constructor.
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

public abstract class FragmentProgramInfoPageBinding extends ViewDataBinding {
  @NonNull
  public final InfoPageProgramActionButtonsLayoutBinding actionButtonsLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView languageAndSubtitles;

  @NonNull
  public final RecyclerView similarContentRecycler;

  @NonNull
  public final TextView similarContentTitle;

  protected FragmentProgramInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoPageProgramActionButtonsLayoutBinding actionButtonsLayout, TextView description,
      TextView languageAndSubtitles, RecyclerView similarContentRecycler,
      TextView similarContentTitle) {
    // _localFieldCount is handed straight to ViewDataBinding, and the view arguments must already
    // be resolved by the subclass in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.description = description;
    this.languageAndSubtitles = languageAndSubtitles;
    this.similarContentRecycler = similarContentRecycler;
    this.similarContentTitle = similarContentTitle;
  }

  @NonNull
  public static FragmentProgramInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the new tree
    // is not added to it.
    return ViewDataBinding.<FragmentProgramInfoPageBinding>inflateInternal(inflater, R.layout.fragment_program_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached tree without parent layout
    // parameters.
    return ViewDataBinding.<FragmentProgramInfoPageBinding>inflateInternal(inflater, R.layout.fragment_program_info_page, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_program_info_page instead of inflating a new
   * one.
   */
  public static FragmentProgramInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramInfoPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view really came from fragment_program_info_page.
    return (FragmentProgramInfoPageBinding)bind(component, view, R.layout.fragment_program_info_page);
  }
}
