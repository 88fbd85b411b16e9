/*
 * Wraps the image_toolbar_with_back_button layout without exposing any child view, because no view
 * in it is given a field. The inflate overloads differ only in whether they take a parent, an
 * attach flag and a component. The shorter ones fill in DataBindingUtil's default component and a
 * detached, unattached inflation. bind wraps an already inflated view of this layout. The binding
 * mainly serves as a typed handle on the root through the base class.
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

public abstract class ImageToolbarWithBackButtonBinding extends ViewDataBinding {
  /**
   * Only the base state is set up here. No view references are stored.
   */
  protected ImageToolbarWithBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImageToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is passed on and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Creates the view from image_toolbar_with_back_button. It is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ImageToolbarWithBackButtonBinding>inflateInternal(inflater, R.layout.image_toolbar_with_back_button, root, attachToRoot, component);
  }

  @NonNull
  public static ImageToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the toolbar has no layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ImageToolbarWithBackButtonBinding>inflateInternal(inflater, R.layout.image_toolbar_with_back_button, null, false, component);
  }

  public static ImageToolbarWithBackButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageToolbarWithBackButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an image_toolbar_with_back_button layout, because that layout id
    // picks the binding class.
    return (ImageToolbarWithBackButtonBinding)bind(component, view, R.layout.image_toolbar_with_back_button);
  }
}
