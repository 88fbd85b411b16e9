/*
 * Declares the typed binding for the fragment_change_username layout. Its final fields hold the
 * layout's views, a nullable toolbar binding and a non-null included back-button binding, all set
 * once by the subclass constructor. Every inflate and bind overload targets that one layout
 * resource. The overloads without a component argument pass DataBindingUtil's default component,
 * and those without a parent inflate detached.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normevik.R;

public abstract class FragmentChangeUsernameBinding extends ViewDataBinding {
  @NonNull
  public final Button btSetNewData;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextInputLayout etConfirmPhone;

  @NonNull
  public final TextInputEditText etNewUsername;

  @NonNull
  public final TextInputLayout etOldPasswordLayout;

  @NonNull
  public final TextInputEditText etRepeatUsername;

  /**
   * Nullable because the subclass binds it only when the title_toolbar view is present in the
   * inflated tree.
   */
  @Nullable
  public final ToolbarBinding titleToolbar;

  /**
   * This is the binding of the included back-button layout. The subclass observes it and forwards
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Arguments arrive already cast from the subclass's bindings array. Their order must match that
   * call, since several share a type (two TextInputLayouts, two TextInputEditTexts, two
   * TextViews), and a swap would still compile.
   */
  protected FragmentChangeUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSetNewData, ConstraintLayout constraintContainer, TextInputLayout etConfirmPhone,
      TextInputEditText etNewUsername, TextInputLayout etOldPasswordLayout,
      TextInputEditText etRepeatUsername, ToolbarBinding titleToolbar,
      ToolbarBackButtonBinding toolbarBackButton, TextView tvDescription, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSetNewData = btSetNewData;
    this.constraintContainer = constraintContainer;
    this.etConfirmPhone = etConfirmPhone;
    this.etNewUsername = etNewUsername;
    this.etOldPasswordLayout = etOldPasswordLayout;
    this.etRepeatUsername = etRepeatUsername;
    this.titleToolbar = titleToolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.tvDescription = tvDescription;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; root still supplies layout params
    // when it is given.
    return ViewDataBinding.<FragmentChangeUsernameBinding>inflateInternal(inflater, R.layout.fragment_change_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentChangeUsernameBinding>inflateInternal(inflater, R.layout.fragment_change_username, null, false, component);
  }

  public static FragmentChangeUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it came from fragment_change_username.
    return (FragmentChangeUsernameBinding)bind(component, view, R.layout.fragment_change_username);
  }
}
