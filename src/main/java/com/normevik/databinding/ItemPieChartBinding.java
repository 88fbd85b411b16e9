/*
 * Gives typed access to the item_pie_chart layout and its two legend views. The static factories
 * either inflate that layout or bind a view already inflated from it, and both routes go through
 * the data binding library, which creates the concrete subclass and passes the two child views to
 * its constructor. Callers then use legendColor and legendLabel directly instead of looking them
 * up by id.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.normevik.R;

public abstract class ItemPieChartBinding extends ViewDataBinding {
  @NonNull
  public final View legendColor;

  @NonNull
  public final TextView legendLabel;

  /**
   * The views arrive already found by the subclass; both fields are final, so they stay fixed for
   * the life of the binding.
   */
  protected ItemPieChartBinding(Object _bindingComponent, View _root, int _localFieldCount, View legendColor,
      TextView legendLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendColor = legendColor;
    this.legendLabel = legendLabel;
  }

  @NonNull
  public static ItemPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which is null unless one was set globally, and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the returned view.
    return ViewDataBinding.<ItemPieChartBinding>inflateInternal(inflater, R.layout.item_pie_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root is detached and its layout_* attributes are
    // not resolved against any parent.
    return ViewDataBinding.<ItemPieChartBinding>inflateInternal(inflater, R.layout.item_pie_chart, null, false, component);
  }

  public static ItemPieChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPieChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The library reads the binding tag on the view to pick a binding class, so the cast holds
    // only for a view inflated from item_pie_chart.
    return (ItemPieChartBinding)bind(component, view, R.layout.item_pie_chart);
  }
}
