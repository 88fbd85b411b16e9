/*
 * Declares typed, final handles to the eleven views of the profile PIN dialog, among them four
 * EditText digit fields, plus static entry points that inflate or bind that layout. This abstract
 * class only stores the views. A subclass resolves them and passes each one in through the
 * protected constructor. Both inflate and bind go through ViewDataBinding with the default binding
 * component, keyed by R.layout.dialog_profile_pin, so the object returned is whatever binding the
 * data binding library builds for that layout id.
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

public abstract class DialogProfilePinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText alertPinDigit1;

  @NonNull
  public final android.widget.EditText alertPinDigit2;

  @NonNull
  public final android.widget.EditText alertPinDigit3;

  @NonNull
  public final android.widget.EditText alertPinDigit4;

  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final android.widget.Button deletePinButton;

  @NonNull
  public final android.widget.Button dialogPinAccept;

  @NonNull
  public final android.widget.Button dialogPinClose;

  @NonNull
  public final android.widget.TextView pinDialogMessage;

  @NonNull
  public final android.widget.TextView pinDialogTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleBackground;

  /**
   * The views arrive already resolved. This constructor only stores them after the base class has
   * recorded the component, the root and the number of observed local fields.
   */
  protected DialogProfilePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText alertPinDigit1,
      android.widget.EditText alertPinDigit2,
      android.widget.EditText alertPinDigit3,
      android.widget.EditText alertPinDigit4,
      android.widget.LinearLayout background,
      android.widget.Button deletePinButton,
      android.widget.Button dialogPinAccept,
      android.widget.Button dialogPinClose,
      android.widget.TextView pinDialogMessage,
      android.widget.TextView pinDialogTitle,
      androidx.constraintlayout.widget.ConstraintLayout titleBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertPinDigit1 = alertPinDigit1;
    this.alertPinDigit2 = alertPinDigit2;
    this.alertPinDigit3 = alertPinDigit3;
    this.alertPinDigit4 = alertPinDigit4;
    this.background = background;
    this.deletePinButton = deletePinButton;
    this.dialogPinAccept = dialogPinAccept;
    this.dialogPinClose = dialogPinClose;
    this.pinDialogMessage = pinDialogMessage;
    this.pinDialogTitle = pinDialogTitle;
    this.titleBackground = titleBackground;
  }

  @NonNull
  public static DialogProfilePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and creates its binding; root is used as the parent, and
    // the new view is added to it only when attachToRoot is true.
    return ViewDataBinding.<DialogProfilePinBinding>inflateInternal(inflater, R.layout.dialog_profile_pin, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProfilePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static DialogProfilePinBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast is needed because the base bind
    // returns a general ViewDataBinding.
    return (DialogProfilePinBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_profile_pin);
  }
}
