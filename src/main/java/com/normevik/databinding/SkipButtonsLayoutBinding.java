/*
 * Declares the binding for the skip button layout, which holds only skipIntroButton, passed in
 * once by the generated subclass. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.skip_buttons_layout. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;

import com.normevik.R;

public abstract class SkipButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button skipIntroButton;

  protected SkipButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button skipIntroButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipIntroButton = skipIntroButton;
  }

  @NonNull
  public static SkipButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root at once. With false, attaching is left to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkipButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SkipButtonsLayoutBinding>inflateInternal(inflater, R.layout.skip_buttons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SkipButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkipButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout parameters of the layout's root element are not
    // applied until the view is added somewhere.
    return ViewDataBinding.<SkipButtonsLayoutBinding>inflateInternal(inflater, R.layout.skip_buttons_layout, null, false, component);
  }

  public static SkipButtonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkipButtonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a skip_buttons_layout tree.
    return (SkipButtonsLayoutBinding)bind(component, view, R.layout.skip_buttons_layout);
  }
}
