/*
 * Declares the abstract binding for fragment_info_page_season, exposing one RecyclerView. Static
 * factories inflate the layout or bind an existing view with the default binding component.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentInfoPageSeasonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  protected FragmentInfoPageSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentInfoPageSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_info_page_season and returns its binding.
    return ViewDataBinding.<FragmentInfoPageSeasonBinding>inflateInternal(inflater, R.layout.fragment_info_page_season, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoPageSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root of a fragment_info_page_season layout, as that layout id decides which
   * binding is built.
   */
  public static FragmentInfoPageSeasonBinding bind(@NonNull View view) {
    return (FragmentInfoPageSeasonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_info_page_season);
  }
}
