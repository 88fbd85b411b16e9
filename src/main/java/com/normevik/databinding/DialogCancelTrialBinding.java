/*
 * Gives typed access to the views of the dialog_cancel_trial layout: a LinearLayout root with a
 * title area, two TextViews, two Buttons, six RadioButtons, a RadioGroup and an EditText. Both
 * inflate methods create the tree and pass its root to bind. bind resolves thirteen children by id
 * in a fixed order and builds the instance only when all are present. The background field is the
 * root view itself, and each RadioButton is located from the root rather than through
 * reasonsRadioGroup.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogCancelTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button dialogCancelTrialButton;

  @NonNull
  public final TextView dialogCancelTrialSubtitle;

  @NonNull
  public final TextView dialogCancelTrialTitle;

  @NonNull
  public final Button dialogPinClose;

  /**
   * The six reasonOption fields map one to one onto the ids reason_option_1 through
   * reason_option_6; bind checks them in numeric order.
   */
  @NonNull
  public final RadioButton reasonOption1;

  @NonNull
  public final RadioButton reasonOption2;

  @NonNull
  public final RadioButton reasonOption3;

  @NonNull
  public final RadioButton reasonOption4;

  @NonNull
  public final RadioButton reasonOption5;

  @NonNull
  public final RadioButton reasonOption6;

  /**
   * Required like every other field: bind throws when reason_optional_input is absent.
   */
  @NonNull
  public final EditText reasonOptionalInput;

  @NonNull
  public final RadioGroup reasonsRadioGroup;

  @NonNull
  public final ConstraintLayout titleBackground;

  private DialogCancelTrialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull Button dialogCancelTrialButton, @NonNull TextView dialogCancelTrialSubtitle,
      @NonNull TextView dialogCancelTrialTitle, @NonNull Button dialogPinClose,
      @NonNull RadioButton reasonOption1, @NonNull RadioButton reasonOption2,
      @NonNull RadioButton reasonOption3, @NonNull RadioButton reasonOption4,
      @NonNull RadioButton reasonOption5, @NonNull RadioButton reasonOption6,
      @NonNull EditText reasonOptionalInput, @NonNull RadioGroup reasonsRadioGroup,
      @NonNull ConstraintLayout titleBackground) {
    this.rootView = rootView;
    this.background = background;
    this.dialogCancelTrialButton = dialogCancelTrialButton;
    this.dialogCancelTrialSubtitle = dialogCancelTrialSubtitle;
    this.dialogCancelTrialTitle = dialogCancelTrialTitle;
    this.dialogPinClose = dialogPinClose;
    this.reasonOption1 = reasonOption1;
    this.reasonOption2 = reasonOption2;
    this.reasonOption3 = reasonOption3;
    this.reasonOption4 = reasonOption4;
    this.reasonOption5 = reasonOption5;
    this.reasonOption6 = reasonOption6;
    this.reasonOptionalInput = reasonOptionalInput;
    this.reasonsRadioGroup = reasonsRadioGroup;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters without
    // adding the view. When attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_cancel_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelTrialBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before any of the thirteen lookups.
    LinearLayout background = (LinearLayout) rootView;
    int id;
    // Each step stores the id before looking it up, so any break leaves id naming the first
    // missing view in this order. A layout lacking both reason_option_3 and titleBackground, for
    // example, reports reason_option_3.
    missingId: {
      id = R.id.dialog_cancel_trial_button;
      Button dialogCancelTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTrialButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_trial_subtitle;
      TextView dialogCancelTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTrialSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_trial_title;
      TextView dialogCancelTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTrialTitle == null) {
        break missingId;
      }

      id = R.id.dialog_pin_close;
      Button dialogPinClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinClose == null) {
        break missingId;
      }

      id = R.id.reason_option_1;
      RadioButton reasonOption1 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption1 == null) {
        break missingId;
      }

      id = R.id.reason_option_2;
      RadioButton reasonOption2 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption2 == null) {
        break missingId;
      }

      id = R.id.reason_option_3;
      RadioButton reasonOption3 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption3 == null) {
        break missingId;
      }

      id = R.id.reason_option_4;
      RadioButton reasonOption4 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption4 == null) {
        break missingId;
      }

      id = R.id.reason_option_5;
      RadioButton reasonOption5 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption5 == null) {
        break missingId;
      }

      id = R.id.reason_option_6;
      RadioButton reasonOption6 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption6 == null) {
        break missingId;
      }

      id = R.id.reason_optional_input;
      // The lookup casts to the declared type, so a view under this id that is not an EditText
      // throws ClassCastException rather than taking the missing-view path.
      EditText reasonOptionalInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonOptionalInput == null) {
        break missingId;
      }

      id = R.id.reasons_radio_group;
      RadioGroup reasonsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRadioGroup == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      ConstraintLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new DialogCancelTrialBinding((LinearLayout) rootView, background,
          dialogCancelTrialButton, dialogCancelTrialSubtitle, dialogCancelTrialTitle,
          dialogPinClose, reasonOption1, reasonOption2, reasonOption3, reasonOption4,
          reasonOption5, reasonOption6, reasonOptionalInput, reasonsRadioGroup, titleBackground);
    }
    // Only reachable through a break; getResourceName converts the stored id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
