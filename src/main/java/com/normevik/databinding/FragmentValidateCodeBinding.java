/*
 * Declares the typed binding for the code-validation layout: six CustomEditText digit fields
 * inside otpLayout, a title, a description, a validate button, a resend text, and the included
 * toolbarBackButton binding. It has no bindable variables. Static factories inflate
 * R.layout.fragment_validate_code or bind an existing view, with the default component or one that
 * is given. A concrete subclass resolves the views and passes them to the protected constructor in
 * its parameter order.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;
import com.normevik.widgets.CustomEditText;

public abstract class FragmentValidateCodeBinding extends ViewDataBinding {
  /**
   * The six digit fields are separate references with no array or list, so code that walks them
   * has to name each one.
   */
  @NonNull
  public final CustomEditText codeDigit1;

  @NonNull
  public final CustomEditText codeDigit2;

  @NonNull
  public final CustomEditText codeDigit3;

  @NonNull
  public final CustomEditText codeDigit4;

  @NonNull
  public final CustomEditText codeDigit5;

  @NonNull
  public final CustomEditText codeDigit6;

  @NonNull
  public final LinearLayout otpLayout;

  /**
   * This is a nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @NonNull
  public final TextView tvSendSmsAgain;

  @NonNull
  public final TextView validateCodeDescription;

  @NonNull
  public final TextView validateCodeTitle;

  @NonNull
  public final Button validateCodedButton;

  /**
   * The subclass passes slots in this exact parameter order. All six digit parameters share one
   * type, so swapping two here without the matching change in the subclass would still compile.
   */
  protected FragmentValidateCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText codeDigit1, CustomEditText codeDigit2, CustomEditText codeDigit3,
      CustomEditText codeDigit4, CustomEditText codeDigit5, CustomEditText codeDigit6,
      LinearLayout otpLayout, ToolbarBackButtonBinding toolbarBackButton, TextView tvSendSmsAgain,
      TextView validateCodeDescription, TextView validateCodeTitle, Button validateCodedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeDigit1 = codeDigit1;
    this.codeDigit2 = codeDigit2;
    this.codeDigit3 = codeDigit3;
    this.codeDigit4 = codeDigit4;
    this.codeDigit5 = codeDigit5;
    this.codeDigit6 = codeDigit6;
    this.otpLayout = otpLayout;
    this.toolbarBackButton = toolbarBackButton;
    this.tvSendSmsAgain = tvSendSmsAgain;
    this.validateCodeDescription = validateCodeDescription;
    this.validateCodeTitle = validateCodeTitle;
    this.validateCodedButton = validateCodedButton;
  }

  @NonNull
  public static FragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, honouring attachToRoot, and returns the binding created for the layout.
    return ViewDataBinding.<FragmentValidateCodeBinding>inflateInternal(inflater, R.layout.fragment_validate_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attach, so the caller places the returned root view.
    return ViewDataBinding.<FragmentValidateCodeBinding>inflateInternal(inflater, R.layout.fragment_validate_code, null, false, component);
  }

  @NonNull
  public static FragmentValidateCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValidateCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_validate_code.
    return (FragmentValidateCodeBinding)bind(component, view, R.layout.fragment_validate_code);
  }
}
