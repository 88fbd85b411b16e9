/*
 * Exposes the password recovery screen's views as typed fields: the code button, two text views, a
 * text input and two toolbar objects. Instances come from inflating
 * R.layout.fragment_ask_password_recovery, with or without a parent, or from bind on a view that
 * is already inflated. Every path uses the default binding component and casts the ViewDataBinding
 * result to this type. A subclass fills the six final fields once through the protected
 * constructor.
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

public abstract class FragmentAskPasswordRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button getCodeButton;

  @NonNull
  public final android.widget.TextView passwordRecoveryDescription;

  @NonNull
  public final android.widget.TextView passwordRecoveryTitle;

  /**
   * Unlike the widget fields, toolbar and toolbarBackButton hold objects of classes from this
   * package, not Android widgets.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @NonNull
  public final android.widget.EditText userEt;

  protected FragmentAskPasswordRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button getCodeButton,
      android.widget.TextView passwordRecoveryDescription,
      android.widget.TextView passwordRecoveryTitle,
      ToolbarBinding toolbar,
      ToolbarBackButtonBinding toolbarBackButton,
      android.widget.EditText userEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getCodeButton = getCodeButton;
    this.passwordRecoveryDescription = passwordRecoveryDescription;
    this.passwordRecoveryTitle = passwordRecoveryTitle;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.userEt = userEt;
  }

  @NonNull
  public static FragmentAskPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAskPasswordRecoveryBinding>inflateInternal(inflater, R.layout.fragment_ask_password_recovery, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAskPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the new tree unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentAskPasswordRecoveryBinding bind(@NonNull View view) {
    return (FragmentAskPasswordRecoveryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ask_password_recovery);
  }
}
