/*
 * Gives typed access to the views of the dialog_activated_account layout, a LinearLayout root with
 * a title ConstraintLayout, two TextViews and an accept Button. The inflate methods build the tree
 * and pass its root to bind. bind resolves the four children by id in a fixed order and fails with
 * a NullPointerException naming the first one absent. The background field holds the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogActivatedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogActivatedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnAccept,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView message, @NonNull TextView title) {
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
  public static DialogActivatedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivatedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout parameters; attachment
    // happens separately below. An attachToParent of true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_activated_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivatedAccountBinding bind(@NonNull View rootView) {
    // The root is cast up front and reused as background, so a root of another class fails with
    // ClassCastException before any child is looked up.
    LinearLayout background = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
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

      // Children are searched anywhere beneath the root, not only among its direct children.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogActivatedAccountBinding((LinearLayout) rootView, background, btnAccept,
          layoutTitle, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
