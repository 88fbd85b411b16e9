/*
 * Binds the scrubbing_view layout without exposing any child view or variable; it offers only the
 * static inflate and bind entry points. Those pass the layout id to ViewDataBinding, which returns
 * the concrete subclass. The default component is used unless a component is passed to the
 * deprecated overloads, so callers reach the content through the binding's root view.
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

public abstract class ScrubbingViewBinding extends ViewDataBinding {
  /**
   * Takes no views, since none are exposed for this layout.
   */
  protected ScrubbingViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static ScrubbingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrubbingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScrubbingViewBinding>inflateInternal(inflater, R.layout.scrubbing_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached; the caller must attach the root.
   */
  @NonNull
  public static ScrubbingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrubbingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScrubbingViewBinding>inflateInternal(inflater, R.layout.scrubbing_view, null, false, component);
  }

  /**
   * Expects a view inflated from scrubbing_view.
   */
  public static ScrubbingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrubbingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScrubbingViewBinding)bind(component, view, R.layout.scrubbing_view);
  }
}
