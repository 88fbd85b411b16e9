/*
 * Declares the abstract binding for fragment_new_password. It holds the layout's input, text and
 * button views alongside two nested bindings of included layouts. The constructor copies each view
 * or child binding from the subclass into a final field. Static factories inflate the layout or
 * bind an existing view with the default binding component.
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

public abstract class FragmentNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.EditText etRepeatedPassword;

  @NonNull
  public final android.widget.TextView newPasswordDescription;

  /**
   * A nested binding rather than a view; the included layout's views are reached through it.
   */
  @NonNull
  public final PasswordRequirementsLayoutBinding passwordRequirementsLayout;

  @NonNull
  public final android.widget.Button resetPasswordButton;

  /**
   * Also a nested binding, of type ToolbarBackButtonBinding.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  /**
   * The argument order must match what the concrete class passes. The two EditTexts share a type,
   * so swapping them would still compile but bind the wrong views.
   */
  protected FragmentNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etPassword,
      android.widget.EditText etRepeatedPassword,
      android.widget.TextView newPasswordDescription,
      PasswordRequirementsLayoutBinding passwordRequirementsLayout,
      android.widget.Button resetPasswordButton,
      ToolbarBackButtonBinding toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etRepeatedPassword = etRepeatedPassword;
    this.newPasswordDescription = newPasswordDescription;
    this.passwordRequirementsLayout = passwordRequirementsLayout;
    this.resetPasswordButton = resetPasswordButton;
    this.toolbarBackButton = toolbarBackButton;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_new_password and returns its binding.
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the inflated view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root of a fragment_new_password layout, as that layout id selects the binding
   * built.
   */
  public static FragmentNewPasswordBinding bind(@NonNull View view) {
    return (FragmentNewPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_password);
  }
}
