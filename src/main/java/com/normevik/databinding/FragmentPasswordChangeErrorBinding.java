/*
 * Declares the password-change error screen's binding, which exposes only a back-to-login button.
 * The constructor stores that button and passes the rest to ViewDataBinding. The static inflate
 * and bind methods create instances for fragment_password_change_error through the default
 * DataBindingComponent.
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

public abstract class FragmentPasswordChangeErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button backToLoginButton;

  protected FragmentPasswordChangeErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button backToLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the only view reachable through this binding's fields.
    this.backToLoginButton = backToLoginButton;
  }

  @NonNull
  public static FragmentPasswordChangeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    // attachToRoot has the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentPasswordChangeErrorBinding>inflateInternal(inflater, R.layout.fragment_password_change_error, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordChangeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unapplied
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  public static FragmentPasswordChangeErrorBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_password_change_error.
    return (FragmentPasswordChangeErrorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_password_change_error);
  }
}
