/*
 * Binds the dialog_record_type layout to typed fields: a cancel image, two buttons, and message
 * and title text views under a LinearLayout root. inflate builds the tree from
 * R.layout.dialog_record_type and passes it to bind. bind finds each child by ID in a fixed order
 * and either constructs the binding or throws an exception naming the first ID it could not find.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogRecordTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final Button btProgram;

  @NonNull
  public final Button btSeason;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogRecordTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btCancel,
      @NonNull Button btProgram, @NonNull Button btSeason, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btProgram = btProgram;
    this.btSeason = btSeason;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_record_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, and the code after the
    // block uses it for the error message.
    missingId: {
      id = R.id.btCancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btProgram;
      Button btProgram = ViewBindings.findChildViewById(rootView, id);
      if (btProgram == null) {
        break missingId;
      }

      id = R.id.btSeason;
      Button btSeason = ViewBindings.findChildViewById(rootView, id);
      if (btSeason == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout could throw ClassCastException.
      return new DialogRecordTypeBinding((LinearLayout) rootView, btCancel, btProgram, btSeason,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
