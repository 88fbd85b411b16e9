/*
 * Exposes the email confirmation screen's views as typed fields: the back-to-login button, three
 * text views and a nested back-button toolbar binding. Factories create it by inflating
 * R.layout.fragment_email_confirmation, with or without a parent, or by binding a view already
 * inflated from that layout, always through the default binding component. A subclass fills the
 * five final fields once through the protected constructor, so the references never change
 * afterwards.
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

public abstract class FragmentEmailConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btBackToLogin;

  @NonNull
  public final android.widget.TextView emailConfirmationMessage;

  @NonNull
  public final android.widget.TextView emailConfirmationTitle;

  @NonNull
  public final android.widget.TextView notReceiveEmailMessage;

  /**
   * This field holds the toolbar layout's own binding, not a view, and its views and pending state
   * are managed through that object.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  protected FragmentEmailConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btBackToLogin,
      android.widget.TextView emailConfirmationMessage,
      android.widget.TextView emailConfirmationTitle,
      android.widget.TextView notReceiveEmailMessage,
      ToolbarBackButtonBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackToLogin = btBackToLogin;
    this.emailConfirmationMessage = emailConfirmationMessage;
    this.emailConfirmationTitle = emailConfirmationTitle;
    this.notReceiveEmailMessage = notReceiveEmailMessage;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEmailConfirmationBinding>inflateInternal(inflater, R.layout.fragment_email_confirmation, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The base bind returns a ViewDataBinding, so the result is cast to this screen's type.
   */
  public static FragmentEmailConfirmationBinding bind(@NonNull View view) {
    return (FragmentEmailConfirmationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_email_confirmation);
  }
}
