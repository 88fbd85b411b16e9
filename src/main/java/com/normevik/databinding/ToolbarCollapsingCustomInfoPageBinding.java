/*
 * Declares the typed view fields of the collapsing info page layout and the static entry points
 * that create a data binding for it. A subclass constructor fills the final fields. inflate and
 * bind hand the layout ID and a binding component to ViewDataBinding and cast what it returns to
 * this type. Overloads without a component use DataBindingUtil.getDefaultComponent(), and the
 * overloads taking an explicit component are marked deprecated.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normevik.R;

public abstract class ToolbarCollapsingCustomInfoPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView assetInfoImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView definition;

  @NonNull
  public final TextView infoExtra;

  @NonNull
  public final Toolbar infoPageToolbar;

  @NonNull
  public final ImageView infoPrLevelIcon;

  @NonNull
  public final TextView infoPrLevelText;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout topbarPrimaryGradient;

  @NonNull
  public final RelativeLayout topbarSecondaryGradient;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding. The view fields are
   * final, so each keeps the view it receives here for as long as the binding exists.
   */
  protected ToolbarCollapsingCustomInfoPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView assetInfoImage, LinearLayout bottomLayout,
      ImageView channelLogo, CollapsingToolbarLayout collapsingToolbar, TextView definition,
      TextView infoExtra, Toolbar infoPageToolbar, ImageView infoPrLevelIcon,
      TextView infoPrLevelText, TextView infoTitle, RatingBar rating, AppBarLayout toolbarLayout,
      RelativeLayout topbarPrimaryGradient, RelativeLayout topbarSecondaryGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetInfoImage = assetInfoImage;
    this.bottomLayout = bottomLayout;
    this.channelLogo = channelLogo;
    this.collapsingToolbar = collapsingToolbar;
    this.definition = definition;
    this.infoExtra = infoExtra;
    this.infoPageToolbar = infoPageToolbar;
    this.infoPrLevelIcon = infoPrLevelIcon;
    this.infoPrLevelText = infoPrLevelText;
    this.infoTitle = infoTitle;
    this.rating = rating;
    this.toolbarLayout = toolbarLayout;
    this.topbarPrimaryGradient = topbarPrimaryGradient;
    this.topbarSecondaryGradient = topbarSecondaryGradient;
  }

  @NonNull
  public static ToolbarCollapsingCustomInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fills in for callers that supply none, and the four-argument overload
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarCollapsingCustomInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.toolbar_collapsing_custom_info_page into root, attaching
    // it only when attachToRoot is true, and returns the binding for the inflated view typed as
    // this class.
    return ViewDataBinding.<ToolbarCollapsingCustomInfoPageBinding>inflateInternal(inflater, R.layout.toolbar_collapsing_custom_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarCollapsingCustomInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarCollapsingCustomInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view without a parent and without parent layout
    // params, so the caller must add it to a hierarchy later.
    return ViewDataBinding.<ToolbarCollapsingCustomInfoPageBinding>inflateInternal(inflater, R.layout.toolbar_collapsing_custom_info_page, null, false, component);
  }

  public static ToolbarCollapsingCustomInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarCollapsingCustomInfoPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the component, the view and this layout's
    // ID. The cast fails if the returned binding is not of this type.
    return (ToolbarCollapsingCustomInfoPageBinding)bind(component, view, R.layout.toolbar_collapsing_custom_info_page);
  }
}
