/*
 * Describes the series downloads screen: a downloads list, a layout shown when there are no
 * downloads, a parent constraint layout and two included toolbars. One toolbar has a back button
 * and the other an image, and each is a binding of its own. The class also carries an AppResource
 * variable whose setter a subclass supplies. inflate creates activity_downloads_series with the
 * default component, and bind wraps a view already inflated from that layout.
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

public abstract class ActivityDownloadsSeriesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView downloadsRecycler;

  @NonNull
  public final android.widget.LinearLayout emptyDownloadsLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout parentSearchLayout;

  @NonNull
  public final ToolbarBackButtonBinding searchBackButtonToolbar;

  @NonNull
  public final ImageToolbarBinding searchImageToolbar;

  /**
   * Null until the subclass setter stores a value; getAppResource returns it unchanged.
   */
  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  /**
   * The arguments come in field order and are stored as given; the two toolbar arguments are
   * included bindings, not views.
   */
  protected ActivityDownloadsSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView downloadsRecycler,
      android.widget.LinearLayout emptyDownloadsLayout,
      androidx.constraintlayout.widget.ConstraintLayout parentSearchLayout,
      ToolbarBackButtonBinding searchBackButtonToolbar,
      ImageToolbarBinding searchImageToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadsRecycler = downloadsRecycler;
    this.emptyDownloadsLayout = emptyDownloadsLayout;
    this.parentSearchLayout = parentSearchLayout;
    this.searchBackButtonToolbar = searchBackButtonToolbar;
    this.searchImageToolbar = searchImageToolbar;
  }

  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static ActivityDownloadsSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDownloadsSeriesBinding>inflateInternal(inflater, R.layout.activity_downloads_series, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadsSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to its
    // view tree.
    return inflate(inflater, null, false);
  }

  public static ActivityDownloadsSeriesBinding bind(@NonNull View view) {
    // The view must come from activity_downloads_series for the cast to hold.
    return (ActivityDownloadsSeriesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_downloads_series);
  }
}
