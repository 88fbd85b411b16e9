/*
 * Gives typed access to the ProgressBar of the loading layout through a public final field and
 * provides the static inflate and bind entry points for that layout. Each entry point passes the
 * layout id to ViewDataBinding, which returns the concrete subclass. Overloads without a component
 * use DataBindingUtil's default one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressOverlay;

  /**
   * Receives the ProgressBar found in the inflated tree; the final field keeps that one view for
   * the binding's lifetime.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressOverlay = progressOverlay;
  }

  /**
   * With attachToRoot true, the inflated frame is added to root; with false, root only lends
   * layout parameters.
   */
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, root, attachToRoot, component);
  }

  /**
   * Returns a detached view that the caller must attach.
   */
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, null, false, component);
  }

  /**
   * Expects a view inflated from the loading layout.
   */
  public static LoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingBinding)bind(component, view, R.layout.loading);
  }
}
