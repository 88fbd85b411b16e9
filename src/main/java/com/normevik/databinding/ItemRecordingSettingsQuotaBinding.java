/*
 * Gives typed access to item_recording_settings_quota, which holds an inner LinearLayout, a
 * PieChart from the MPAndroidChart library and a RecyclerView. The static factories inflate the
 * layout or bind an existing view through the data binding library, which constructs the subclass
 * and passes in the three views. The binding puts no data into the chart or the list.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.normevik.R;

public abstract class ItemRecordingSettingsQuotaBinding extends ViewDataBinding {
  /**
   * parentLayout is a child view, not the root; the root comes from getRoot().
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView storageRecycler;

  /**
   * The views arrive already located and are stored in final fields, so they cannot be swapped
   * later.
   */
  protected ItemRecordingSettingsQuotaBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout parentLayout, PieChart pieChart, RecyclerView storageRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.pieChart = pieChart;
    this.storageRecycler = storageRecycler;
  }

  @NonNull
  public static ItemRecordingSettingsQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Substitutes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingSettingsQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once; with false root only lends layout
    // parameters.
    return ViewDataBinding.<ItemRecordingSettingsQuotaBinding>inflateInternal(inflater, R.layout.item_recording_settings_quota, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordingSettingsQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingSettingsQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the returned root is unattached and its layout_* attributes are not resolved.
    return ViewDataBinding.<ItemRecordingSettingsQuotaBinding>inflateInternal(inflater, R.layout.item_recording_settings_quota, null, false, component);
  }

  public static ItemRecordingSettingsQuotaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordingSettingsQuotaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the class from the view's binding tag, so the cast fits only a view from
    // item_recording_settings_quota.
    return (ItemRecordingSettingsQuotaBinding)bind(component, view, R.layout.item_recording_settings_quota);
  }
}
