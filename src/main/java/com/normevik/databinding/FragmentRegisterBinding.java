/*
 * Typed holder for the fragment_register layout. It exposes edit texts with their
 * TextInputLayouts, a checkbox, text views and a button, plus PasswordRequirementsLayoutBinding
 * and ToolbarBackButtonBinding for two included layouts. All fields are final and set once by the
 * subclass constructor, so the views inside each include are reached through the nested binding's
 * own fields. Callers obtain an instance by inflating fragment_register or by binding an already
 * inflated root view.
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

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox acceptTermsCheckbox;

  @NonNull
  public final android.widget.TextView acceptTermsMessage;

  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final android.widget.EditText etConfirmPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout etConfirmPasswordLayout;

  @NonNull
  public final android.widget.EditText etEmailOrPhone;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout etPasswordLayout;

  @NonNull
  public final android.widget.TextView newUserTextView;

  /**
   * Binding of an included layout rather than a view; its own fields give access to the views
   * inside it.
   */
  @NonNull
  public final PasswordRequirementsLayoutBinding requirementsLayout;

  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  /**
   * Parameters are in alphabetical order of field name, and the subclass supplies each one from
   * the array slot its id was mapped to.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox acceptTermsCheckbox,
      android.widget.TextView acceptTermsMessage,
      android.widget.Button btNext,
      android.widget.EditText etConfirmPassword,
      com.google.android.material.textfield.TextInputLayout etConfirmPasswordLayout,
      android.widget.EditText etEmailOrPhone,
      android.widget.EditText etPassword,
      com.google.android.material.textfield.TextInputLayout etPasswordLayout,
      android.widget.TextView newUserTextView,
      PasswordRequirementsLayoutBinding requirementsLayout,
      ToolbarBackButtonBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTermsCheckbox = acceptTermsCheckbox;
    this.acceptTermsMessage = acceptTermsMessage;
    this.btNext = btNext;
    this.etConfirmPassword = etConfirmPassword;
    this.etConfirmPasswordLayout = etConfirmPasswordLayout;
    this.etEmailOrPhone = etEmailOrPhone;
    this.etPassword = etPassword;
    this.etPasswordLayout = etPasswordLayout;
    this.newUserTextView = newUserTextView;
    this.requirementsLayout = requirementsLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Inflates fragment_register with the default component. When attachToRoot is false, root, if
   * given, only supplies layout parameters.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return (FragmentRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register);
  }
}
