/*
 * Holds direct references to the views of the activity_new_password layout. Activity code can
 * reach the reset button, the old, new and confirm password fields with their wrapping layouts,
 * the two text views and the included toolbar and requirements bindings without looking views up.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_new_password. A concrete subclass fills every field through the protected
 * constructor, and overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normevik.R;

public abstract class ActivityNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btResetPassword;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final TextInputLayout etConfirmPasswordLayout;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputLayout etNewPasswordLayout;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputLayout etOldPasswordLayout;

  /**
   * Binding of the included password requirements layout; the subclass registers it as a contained
   * binding and forwards invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final PasswordRequirementsLayoutBinding requirementsLayout;

  /**
   * The only nullable view reference: the subclass binds it with ToolbarBinding.bind only when the
   * inflated tree has a view with the title_toolbar id, and passes null otherwise.
   */
  @Nullable
  public final ToolbarBinding titleToolbar;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWelcome;

  /**
   * _localFieldCount is the number of observable fields this binding tracks; the subclass passes
   * 2, one for each included binding it listens to.
   */
  protected ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btResetPassword, ConstraintLayout constraintContainer, EditText etConfirmPassword,
      TextInputLayout etConfirmPasswordLayout, TextInputEditText etNewPassword,
      TextInputLayout etNewPasswordLayout, TextInputEditText etOldPassword,
      TextInputLayout etOldPasswordLayout, PasswordRequirementsLayoutBinding requirementsLayout,
      ToolbarBinding titleToolbar, ToolbarBackButtonBinding toolbarBackButton,
      TextView tvDescription, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btResetPassword = btResetPassword;
    this.constraintContainer = constraintContainer;
    this.etConfirmPassword = etConfirmPassword;
    this.etConfirmPasswordLayout = etConfirmPasswordLayout;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordLayout = etNewPasswordLayout;
    this.etOldPassword = etOldPassword;
    this.etOldPasswordLayout = etOldPasswordLayout;
    this.requirementsLayout = requirementsLayout;
    this.titleToolbar = titleToolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.tvDescription = tvDescription;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the layout is inflated on its own, so the caller
    // must add the returned root view to a window or parent itself.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, null, false, component);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflater can use that parent's layout parameters for the root
    // element; attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of an inflated activity_new_password tree; the result of
    // the base bind is cast to this type.
    return (ActivityNewPasswordBinding)bind(component, view, R.layout.activity_new_password);
  }
}
