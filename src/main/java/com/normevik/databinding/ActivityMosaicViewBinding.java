/*
 * Declares typed handles for the mosaic screen: a toolbar, an empty-content block and a filter
 * list, each as its own included binding, plus the filter bar views and two recycler views. It
 * also holds one bindable AppResource value that subclasses set through setAppResource and that is
 * read back through getAppResource. Instances come from the static inflate and bind methods, which
 * look up activity_mosaic_view with the default binding component.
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

public abstract class ActivityMosaicViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyContentBinding emptyContent;

  @NonNull
  public final android.widget.LinearLayout filterContainer;

  @NonNull
  public final android.widget.ImageView filterIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filterList;

  @NonNull
  public final FilterListBinding filterListLayout;

  @NonNull
  public final android.widget.LinearLayout filterListMosaicContainer;

  @NonNull
  public final android.widget.TextView filterText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mosaicList;

  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  /**
   * Assigned only by the subclass setter, and marked bindable so that property-change listeners
   * can track it.
   */
  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  protected ActivityMosaicViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyContentBinding emptyContent,
      android.widget.LinearLayout filterContainer,
      android.widget.ImageView filterIcon,
      androidx.recyclerview.widget.RecyclerView filterList,
      FilterListBinding filterListLayout,
      android.widget.LinearLayout filterListMosaicContainer,
      android.widget.TextView filterText,
      androidx.recyclerview.widget.RecyclerView mosaicList,
      ToolbarBackButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContent = emptyContent;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.filterList = filterList;
    this.filterListLayout = filterListLayout;
    this.filterListMosaicContainer = filterListMosaicContainer;
    this.filterText = filterText;
    this.mosaicList = mosaicList;
    this.toolbar = toolbar;
  }

  /**
   * In the subclass, this stores the value, raises a property change and then requests a rebind.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    // Returns null until setAppResource has been called.
    return mAppResource;
  }

  @NonNull
  public static ActivityMosaicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMosaicViewBinding>inflateInternal(inflater, R.layout.activity_mosaic_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMosaicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view is given, so the result is detached and is not sized by a container.
    return inflate(inflater, null, false);
  }

  public static ActivityMosaicViewBinding bind(@NonNull View view) {
    // The view must come from activity_mosaic_view for the cast to hold.
    return (ActivityMosaicViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mosaic_view);
  }
}
