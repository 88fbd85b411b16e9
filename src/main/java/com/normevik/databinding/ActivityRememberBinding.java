/*
 * Holds typed references to the remember screen layout: an email field, a send button, two text
 * views, two constraint containers, an included loading layout and a toolbar binding. Static
 * inflate and bind overloads create instances, and the overloads without a component pass
 * DataBindingUtil's default one. They forward to the versions that pass the activity_remember
 * layout id to ViewDataBinding. A subclass fills all eight final fields through the protected
 * constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ActivityRememberBinding extends ViewDataBinding {
  @NonNull
  public final Button btSend;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout constraintRemember;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvtextNewUser;

  /**
   * Arguments arrive in the order declared here, and the subclass must pass each view in the
   * matching position. The local field count sizes the base class's observer table.
   */
  protected ActivityRememberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSend, ConstraintLayout constraintContainer, ConstraintLayout constraintRemember,
      EditText etEmail, LoadingBinding loadingLayout, ToolbarBinding toolbar, TextView tvWelcome,
      TextView tvtextNewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSend = btSend;
    this.constraintContainer = constraintContainer;
    this.constraintRemember = constraintRemember;
    this.etEmail = etEmail;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.tvWelcome = tvWelcome;
    this.tvtextNewUser = tvtextNewUser;
  }

  @NonNull
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component and delegates to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding uses the layout id to inflate the view tree and choose the binding class.
    return ViewDataBinding.<ActivityRememberBinding>inflateInternal(inflater, R.layout.activity_remember, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and its XML layout
    // params are ignored.
    return ViewDataBinding.<ActivityRememberBinding>inflateInternal(inflater, R.layout.activity_remember, null, false, component);
  }

  public static ActivityRememberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRememberBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the existing view through the activity_remember layout id, and the cast narrows the
    // result to this type.
    return (ActivityRememberBinding)bind(component, view, R.layout.activity_remember);
  }
}
