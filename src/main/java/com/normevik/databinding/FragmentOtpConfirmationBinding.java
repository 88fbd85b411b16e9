/*
 * Exposes the OTP confirmation screen's views as non-null public fields: a confirm button, six
 * codeDigit inputs, two message TextViews and the binding of the included back-button toolbar. The
 * protected constructor only stores the objects it receives and passes the binding component and
 * the local field count up to ViewDataBinding. The static inflate and bind methods produce an
 * instance for the fragment_otp_confirmation layout through the default DataBindingComponent, and
 * the concrete subclass looks up the views.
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

public abstract class FragmentOtpConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btConfirmCode;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit1;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit2;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit3;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit4;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit5;

  @NonNull
  public final com.normevik.widgets.CustomEditText codeDigit6;

  @NonNull
  public final android.widget.TextView notReceiveOtpMessage;

  @NonNull
  public final android.widget.TextView otpConfirmationMessage;

  /**
   * This holds a binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  /**
   * Every argument is stored unchanged in the field of the same name. The six codeDigit arguments
   * share one type, so passing them out of order would compile but wire the wrong inputs.
   */
  protected FragmentOtpConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btConfirmCode,
      com.normevik.widgets.CustomEditText codeDigit1,
      com.normevik.widgets.CustomEditText codeDigit2,
      com.normevik.widgets.CustomEditText codeDigit3,
      com.normevik.widgets.CustomEditText codeDigit4,
      com.normevik.widgets.CustomEditText codeDigit5,
      com.normevik.widgets.CustomEditText codeDigit6,
      android.widget.TextView notReceiveOtpMessage,
      android.widget.TextView otpConfirmationMessage,
      ToolbarBackButtonBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirmCode = btConfirmCode;
    this.codeDigit1 = codeDigit1;
    this.codeDigit2 = codeDigit2;
    this.codeDigit3 = codeDigit3;
    this.codeDigit4 = codeDigit4;
    this.codeDigit5 = codeDigit5;
    this.codeDigit6 = codeDigit6;
    this.notReceiveOtpMessage = notReceiveOtpMessage;
    this.otpConfirmationMessage = otpConfirmationMessage;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    // attachToRoot has the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentOtpConfirmationBinding>inflateInternal(inflater, R.layout.fragment_otp_confirmation, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's XML layout parameters are not applied
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentOtpConfirmationBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_otp_confirmation. The cast assumes the
    // view really came from that layout.
    return (FragmentOtpConfirmationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_otp_confirmation);
  }
}
