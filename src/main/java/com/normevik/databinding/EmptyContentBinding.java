/*
 * Declares a binding type for R.layout.empty_content that exposes no child views, only the inflate
 * and bind entry points, which go through ViewDataBinding with the default component.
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

public abstract class EmptyContentBinding extends ViewDataBinding {
  /**
   * No view fields exist, so the constructor only forwards to the base class.
   */
  protected EmptyContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root as parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<EmptyContentBinding>inflateInternal(inflater, R.layout.empty_content, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyContentBinding bind(@NonNull View view) {
    // Casts the base bind result to this type for a view of the empty-content layout.
    return (EmptyContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_content);
  }
}
