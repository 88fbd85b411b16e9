/*
 * Holds the views of the fragment_vod layout, which are two included layout bindings and a filters
 * RecyclerView. It also offers factories that inflate that layout or attach to a view already
 * inflated from it. Both kinds of factory use the library's default component.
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

public abstract class FragmentVodBinding extends ViewDataBinding {
  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filtersRecyclerView;

  @NonNull
  public final ImageToolbarBinding imageToolbar;

  protected FragmentVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentMainBinding contentMain,
      androidx.recyclerview.widget.RecyclerView filtersRecyclerView,
      ImageToolbarBinding imageToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.filtersRecyclerView = filtersRecyclerView;
    this.imageToolbar = imageToolbar;
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent may be null, but with a null parent attachToRoot must stay false, which is what
    // the one-argument overload passes.
    return ViewDataBinding.<FragmentVodBinding>inflateInternal(inflater, R.layout.fragment_vod, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVodBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_vod layout. The returned binding is cast to this
    // type.
    return (FragmentVodBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vod);
  }
}
