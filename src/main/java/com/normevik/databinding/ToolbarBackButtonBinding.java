/*
 * Declares the binding for the toolbar layout with a back button. It exposes nine views: two
 * ImageButtons, two ImageViews, three TextViews, a Toolbar and an AppBarLayout. The generated
 * subclass supplies them once, in the constructor's parameter order. The inflate and bind
 * overloads load R.layout.toolbar_back_button through ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.normevik.R;

public abstract class ToolbarBackButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButtonToolbar;

  @NonNull
  public final ImageButton tbBackButton;

  @NonNull
  public final ImageView tbLogo;

  @NonNull
  public final TextView tbTitle;

  @NonNull
  public final ImageView toolbarLogoImg;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView saveChanges;

  @NonNull
  public final Toolbar topbar;

  @NonNull
  public final AppBarLayout topbarLayout;

  /**
   * Parameters follow field order, not the slot order of the subclass's id table, so each view
   * must be passed in this exact position.
   */
  protected ToolbarBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButtonToolbar, ImageButton tbBackButton, ImageView tbLogo, TextView tbTitle, ImageView toolbarLogoImg, TextView toolbarTitle, TextView saveChanges, Toolbar topbar, AppBarLayout topbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonToolbar = backButtonToolbar;
    this.tbBackButton = tbBackButton;
    this.tbLogo = tbLogo;
    this.tbTitle = tbTitle;
    this.toolbarLogoImg = toolbarLogoImg;
    this.toolbarTitle = toolbarTitle;
    this.saveChanges = saveChanges;
    this.topbar = topbar;
    this.topbarLayout = topbarLayout;
  }

  @NonNull
  public static ToolbarBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is attached to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is handed on to the bindings the inflate creates, and may be null.
    return ViewDataBinding.<ToolbarBackButtonBinding>inflateInternal(inflater, R.layout.toolbar_back_button, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ToolbarBackButtonBinding>inflateInternal(inflater, R.layout.toolbar_back_button, null, false, component);
  }

  public static ToolbarBackButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBackButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a toolbar_back_button tree for the cast to hold.
    return (ToolbarBackButtonBinding)bind(component, view, R.layout.toolbar_back_button);
  }
}
