/*
 * Declares handles for the three image views of the splash layout, a background image and two
 * further images. It provides inflate and bind entry points that resolve activity_splash through
 * the default binding component.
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

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backgroundSplash;

  @NonNull
  public final android.widget.ImageView imgSplash;

  @NonNull
  public final android.widget.ImageView imgSplashAux;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backgroundSplash,
      android.widget.ImageView imgSplash,
      android.widget.ImageView imgSplashAux) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundSplash = backgroundSplash;
    this.imgSplash = imgSplash;
    this.imgSplashAux = imgSplashAux;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_splash for the cast to hold.
    return (ActivitySplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
  }
}
