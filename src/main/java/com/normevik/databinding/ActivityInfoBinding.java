/*
 * Gives typed access to the asset info screen's views: image, title, extra text, rating and level
 * icon, plus a tab layout, a view pager and an included back-button toolbar. There are no bindable
 * variables, so the class does nothing beyond exposing these views. inflate builds activity_info
 * with the default component, and bind wraps a view already inflated from that layout.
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

public abstract class ActivityInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView assetInfoImage;

  @NonNull
  public final android.widget.TextView infoExtra;

  @NonNull
  public final android.widget.ImageView infoPrLevelIcon;

  @NonNull
  public final android.widget.TextView infoTitle;

  @NonNull
  public final android.widget.RatingBar rating;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * An included layout held as its own binding, so its views are reached through this object's
   * fields.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Views are passed in field order and stored unchanged; the local field count is the number of
   * observable fields the subclass watches.
   */
  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView assetInfoImage,
      android.widget.TextView infoExtra,
      android.widget.ImageView infoPrLevelIcon,
      android.widget.TextView infoTitle,
      android.widget.RatingBar rating,
      com.google.android.material.tabs.TabLayout tabLayout,
      ToolbarBackButtonBinding toolbarLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetInfoImage = assetInfoImage;
    this.infoExtra = infoExtra;
    this.infoPrLevelIcon = infoPrLevelIcon;
    this.infoTitle = infoTitle;
    this.rating = rating;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInfoBinding bind(@NonNull View view) {
    return (ActivityInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_info);
  }
}
