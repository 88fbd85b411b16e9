/*
 * Declares the abstract binding for fragment_favourites_channels, exposing its RecyclerView and
 * holding one bindable AppResource variable whose setter the concrete subclass supplies. Static
 * factories inflate the layout or bind an existing view through the default binding component.
 * getAppResource returns whatever the last setter call stored.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentFavouritesChannelsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView favouriteChannelsContainer;

  /**
   * Written only by the subclass setter, and null until setAppResource is first called.
   */
  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  protected FragmentFavouritesChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView favouriteChannelsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteChannelsContainer = favouriteChannelsContainer;
  }

  /**
   * FragmentFavouritesChannelsBindingImpl stores the value, flags it dirty, notifies listeners and
   * schedules a rebind.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static FragmentFavouritesChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_favourites_channels with the default component and returns its
    // binding.
    return ViewDataBinding.<FragmentFavouritesChannelsBinding>inflateInternal(inflater, R.layout.fragment_favourites_channels, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavouritesChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is inflated detached.
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same layout id as inflate, so the view should be the root of this layout.
   */
  public static FragmentFavouritesChannelsBinding bind(@NonNull View view) {
    return (FragmentFavouritesChannelsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_favourites_channels);
  }
}
