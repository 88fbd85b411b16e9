/*
 * Gives typed access to the five child views of the password dialog layout and to its LinearLayout
 * root, all found once by id when the binding is built. Both inflate overloads end in bind, which
 * looks up every required child in a fixed order. It either builds the binding or throws an
 * exception naming the first id it could not find. The fields are final, so a binding always
 * refers to the views it was bound with.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.normevik.R;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button dialogPinAccept;

  @NonNull
  public final android.widget.Button dialogPinClose;

  @NonNull
  public final android.widget.EditText etPasswordPopUp;

  @NonNull
  public final android.widget.LinearLayout etPasswordPopUpLayout;

  @NonNull
  public final android.widget.TextView messageDialogPassword;

  private DialogPasswordBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.Button dialogPinAccept,
      @NonNull android.widget.Button dialogPinClose,
      @NonNull android.widget.EditText etPasswordPopUp,
      @NonNull android.widget.LinearLayout etPasswordPopUpLayout,
      @NonNull android.widget.TextView messageDialogPassword) {
    this.rootView = rootView;
    this.dialogPinAccept = dialogPinAccept;
    this.dialogPinClose = dialogPinClose;
    this.etPasswordPopUp = etPasswordPopUp;
    this.etPasswordPopUpLayout = etPasswordPopUpLayout;
    this.messageDialogPassword = messageDialogPassword;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // leaving attachment to the explicit addView below, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is assigned before
    // each lookup, so after a break it still holds the id that was missing. For example, if the
    // accept button is found but the close button is not, id equals R.id.dialog_pin_close when
    // control leaves the block.
    missingId: {
      id = R.id.dialog_pin_accept;
      android.widget.Button dialogPinAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinAccept == null) {
        break missingId;
      }

      id = R.id.dialog_pin_close;
      android.widget.Button dialogPinClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinClose == null) {
        break missingId;
      }

      id = R.id.et_password_pop_up;
      android.widget.EditText etPasswordPopUp = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordPopUp == null) {
        break missingId;
      }

      id = R.id.et_password_pop_up_layout;
      android.widget.LinearLayout etPasswordPopUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordPopUpLayout == null) {
        break missingId;
      }

      id = R.id.message_dialog_password;
      android.widget.TextView messageDialogPassword = ViewBindings.findChildViewById(rootView, id);
      if (messageDialogPassword == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast means a root of any type other than
      // LinearLayout fails with ClassCastException instead of the missing-view exception.
      return new DialogPasswordBinding((android.widget.LinearLayout) rootView, dialogPinAccept, dialogPinClose, etPasswordPopUp, etPasswordPopUpLayout, messageDialogPassword);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
