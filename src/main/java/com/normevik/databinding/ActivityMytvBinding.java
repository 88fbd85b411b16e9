/*
 * Declares the handle for the mytv layout, whose only exposed part is the ContentMainBinding for
 * its content area. It provides inflate and bind entry points that resolve activity_mytv with the
 * default binding component.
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

public abstract class ActivityMytvBinding extends ViewDataBinding {
  @NonNull
  public final ContentMainBinding contentMain;

  protected ActivityMytvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentMainBinding contentMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
  }

  @NonNull
  public static ActivityMytvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMytvBinding>inflateInternal(inflater, R.layout.activity_mytv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMytvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityMytvBinding bind(@NonNull View view) {
    // Expects a view that was inflated from activity_mytv.
    return (ActivityMytvBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mytv);
  }
}
