/*
 * Gives callers typed access to the image toolbar layout: its Toolbar root and the logo image,
 * held in final fields. Every inflate overload ends in inflateInternal with image_toolbar, and the
 * overloads without arguments use the default component and a null parent with no attachment. bind
 * converts an already inflated view of this layout into this type. The protected constructor
 * receives both views from a subclass.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ImageToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar liveToolbar;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * liveToolbar is the layout's root view, so it is the same object as the binding's root.
   */
  protected ImageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar liveToolbar, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveToolbar = liveToolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component from DataBindingUtil is passed on. It may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ImageToolbarBinding>inflateInternal(inflater, R.layout.image_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the caller must add the returned toolbar to a container itself.
    return ViewDataBinding.<ImageToolbarBinding>inflateInternal(inflater, R.layout.image_toolbar, null, false, component);
  }

  public static ImageToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an image_toolbar layout. The layout id decides which binding
    // class is built.
    return (ImageToolbarBinding)bind(component, view, R.layout.image_toolbar);
  }
}
