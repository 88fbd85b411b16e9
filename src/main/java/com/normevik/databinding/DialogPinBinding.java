/*
 * Holds typed references to the views of the dialog_pin layout, so callers can reach four PIN
 * digit fields, the accept and close buttons, two text views and a title container without calling
 * findViewById. inflate builds the view tree from R.layout.dialog_pin and hands it to bind. bind
 * looks up each required child by ID, stops at the first one that is absent and throws an
 * exception naming that ID; otherwise it passes every view to the private constructor. The root
 * LinearLayout is kept twice: as the private root that getRoot returns and as the public
 * background field.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alertPinDigit1;

  @NonNull
  public final EditText alertPinDigit2;

  @NonNull
  public final EditText alertPinDigit3;

  @NonNull
  public final EditText alertPinDigit4;

  /**
   * This is the same object as the root view, because bind casts rootView itself instead of
   * looking up a child, so this field and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button dialogPinAccept;

  @NonNull
  public final Button dialogPinClose;

  @NonNull
  public final TextView pinDialogText;

  @NonNull
  public final TextView pinDialogTitle;

  @NonNull
  public final ConstraintLayout titleBackground;

  private DialogPinBinding(@NonNull LinearLayout rootView, @NonNull EditText alertPinDigit1,
      @NonNull EditText alertPinDigit2, @NonNull EditText alertPinDigit3,
      @NonNull EditText alertPinDigit4, @NonNull LinearLayout background,
      @NonNull Button dialogPinAccept, @NonNull Button dialogPinClose,
      @NonNull TextView pinDialogText, @NonNull TextView pinDialogTitle,
      @NonNull ConstraintLayout titleBackground) {
    this.rootView = rootView;
    this.alertPinDigit1 = alertPinDigit1;
    this.alertPinDigit2 = alertPinDigit2;
    this.alertPinDigit3 = alertPinDigit3;
    this.alertPinDigit4 = alertPinDigit4;
    this.background = background;
    this.dialogPinAccept = dialogPinAccept;
    this.dialogPinClose = dialogPinClose;
    this.pinDialogText = pinDialogText;
    this.pinDialogTitle = pinDialogTitle;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and comes back
   * detached.
   */
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // but leaves adding it to the next step; when attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so a break out of this block leaves it naming the
    // first missing view; the lookups run in the order written, and that order decides which ID an
    // error reports.
    missingId: {
      id = R.id.alert_pin_digit1;
      EditText alertPinDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (alertPinDigit1 == null) {
        break missingId;
      }

      id = R.id.alert_pin_digit2;
      EditText alertPinDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (alertPinDigit2 == null) {
        break missingId;
      }

      id = R.id.alert_pin_digit3;
      EditText alertPinDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (alertPinDigit3 == null) {
        break missingId;
      }

      id = R.id.alert_pin_digit4;
      EditText alertPinDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (alertPinDigit4 == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after the four digit fields have already been found.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.dialog_pin_accept;
      Button dialogPinAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinAccept == null) {
        break missingId;
      }

      id = R.id.dialog_pin_close;
      Button dialogPinClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinClose == null) {
        break missingId;
      }

      id = R.id.pin_dialog_text;
      TextView pinDialogText = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogText == null) {
        break missingId;
      }

      id = R.id.pin_dialog_title;
      TextView pinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitle == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      ConstraintLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new DialogPinBinding((LinearLayout) rootView, alertPinDigit1, alertPinDigit2,
          alertPinDigit3, alertPinDigit4, background, dialogPinAccept, dialogPinClose,
          pinDialogText, pinDialogTitle, titleBackground);
    }
    // getResourceName turns the numeric ID into its package:id/entry name; for example, a missing
    // pin_dialog_title gives a message ending in id/pin_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
