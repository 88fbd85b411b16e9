/*
 * Binds the dialog_success_password_change layout to typed fields for its accept button, title
 * container, and message and title texts. inflate builds the tree from that layout and hands it to
 * bind. bind checks each required child by ID and throws an exception naming the first one that is
 * absent. The root LinearLayout is exposed both through getRoot and as the background field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogSuccessPasswordChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as the root view, because bind casts the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogSuccessPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnAccept,
      @NonNull LinearLayout layoutTitle, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.btnAccept = btnAccept;
    this.layoutTitle = layoutTitle;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; adding the view to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_success_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessPasswordChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first in this class, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup runs.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      return new DialogSuccessPasswordChangeBinding((LinearLayout) rootView, background, btnAccept,
          layoutTitle, message, title);
    }
    // Reached only through a break, with id naming the missing view; for example, the message ends
    // in id/message if that text view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
