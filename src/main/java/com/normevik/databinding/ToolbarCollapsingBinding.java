/*
 * Inflates or binds the collapsing toolbar layout, whose AppBarLayout root contains a carousel, a
 * collapsing toolbar, three image buttons, a toolbar, a logo and two gradient layouts. bind
 * resolves eight children by ID in a fixed order and fills toolbarLayout with the root itself, so
 * getRoot and toolbarLayout return the same view. The binding is built only when every lookup
 * succeeds. Otherwise bind throws NullPointerException naming the first ID in that order that was
 * not found. Callers either inflate, which delegates to bind, or bind a view they already have.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normevik.R;

import you.thiago.carouselview.CarouselView;

public final class ToolbarCollapsingBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageButton fakeCastButton;

  @NonNull
  public final ImageButton homeFilterButton;

  @NonNull
  public final ImageButton homeSearchButton;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final RelativeLayout topbarPrimaryGradient;

  @NonNull
  public final RelativeLayout topbarSecondaryGradient;

  private ToolbarCollapsingBinding(@NonNull AppBarLayout rootView,
      @NonNull CarouselView carouselView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageButton fakeCastButton, @NonNull ImageButton homeFilterButton,
      @NonNull ImageButton homeSearchButton, @NonNull Toolbar homeToolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ImageView toolbarLogo,
      @NonNull RelativeLayout topbarPrimaryGradient,
      @NonNull RelativeLayout topbarSecondaryGradient) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.collapsingToolbar = collapsingToolbar;
    this.fakeCastButton = fakeCastButton;
    this.homeFilterButton = homeFilterButton;
    this.homeSearchButton = homeSearchButton;
    this.homeToolbar = homeToolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLogo = toolbarLogo;
    this.topbarPrimaryGradient = topbarPrimaryGradient;
    this.topbarSecondaryGradient = topbarSecondaryGradient;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while passing parent gives the root parent's layout
    // params but returns the root itself. Attaching is done afterwards by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCollapsingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Each null result breaks straight to the throw after the block, skipping the remaining
    // lookups, with id left at the ID just searched. For example, if carouselView and
    // collapsing_toolbar are found but fake_cast_button is not, the message names
    // R.id.fake_cast_button.
    missingId: {
      id = R.id.carouselView;
      // Lookups search only beneath rootView, never the root itself. The found view is assigned to
      // the declared type, so a view of another class under this ID raises ClassCastException at
      // this assignment rather than the missing-view exception.
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fake_cast_button;
      ImageButton fakeCastButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeCastButton == null) {
        break missingId;
      }

      id = R.id.home_filter_button;
      ImageButton homeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterButton == null) {
        break missingId;
      }

      id = R.id.home_search_button;
      ImageButton homeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchButton == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      // toolbarLayout needs no lookup because it is the root. The cast is reached only after the
      // first six lookups succeed, so a root that is not an AppBarLayout fails here and not
      // earlier.
      AppBarLayout toolbarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.topbar_primary_gradient;
      RelativeLayout topbarPrimaryGradient = ViewBindings.findChildViewById(rootView, id);
      if (topbarPrimaryGradient == null) {
        break missingId;
      }

      id = R.id.topbar_secondary_gradient;
      RelativeLayout topbarSecondaryGradient = ViewBindings.findChildViewById(rootView, id);
      if (topbarSecondaryGradient == null) {
        break missingId;
      }

      return new ToolbarCollapsingBinding((AppBarLayout) rootView, carouselView, collapsingToolbar,
          fakeCastButton, homeFilterButton, homeSearchButton, homeToolbar, toolbarLayout,
          toolbarLogo, topbarPrimaryGradient, topbarSecondaryGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
