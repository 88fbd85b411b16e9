/*
 * Gives typed access to the views of the dialog_bookmark layout: a LinearLayout root holding a
 * title ConstraintLayout, two TextViews, an ImageView named btCancel and two Buttons. Both inflate
 * methods delegate to bind, which looks up the six children by id. bind either returns a complete
 * instance or throws, so no instance is built with a missing view. The background field is the
 * root view under a second name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final Button btnBookmark;

  @NonNull
  public final Button btnFromStart;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogBookmarkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageView btCancel, @NonNull Button btnBookmark, @NonNull Button btnFromStart,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.btCancel = btCancel;
    this.btnBookmark = btnBookmark;
    this.btnFromStart = btnFromStart;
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
  public static DialogBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build fitting layout parameters
    // without adding the view. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookmarkBinding bind(@NonNull View rootView) {
    LinearLayout background = (LinearLayout) rootView;
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view. Since
    // btCancel is checked first, a layout missing every child reports btCancel.
    missingId: {
      id = R.id.btCancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      Button btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnFromStart;
      Button btnFromStart = ViewBindings.findChildViewById(rootView, id);
      if (btnFromStart == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogBookmarkBinding((LinearLayout) rootView, background, btCancel, btnBookmark,
          btnFromStart, layoutTitle, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
