/*
 * View binding for the dialog_multi_options layout that resolves each required child by id into a
 * public final field. inflate builds the tree and hands it to bind, which looks up the children in
 * turn and throws NullPointerException naming the first id it cannot find. The root LinearLayout
 * is exposed both through getRoot and as background.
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

public final class DialogMultiOptionsBinding implements ViewBinding {
  /**
   * The same object as background, kept so getRoot can return it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final android.widget.Button dialogClose;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionsList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleBackground;

  private DialogMultiOptionsBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.LinearLayout background,
      @NonNull android.widget.Button dialogClose,
      @NonNull android.widget.TextView dialogTitle,
      @NonNull androidx.recyclerview.widget.RecyclerView optionsList,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout titleBackground) {
    this.rootView = rootView;
    this.background = background;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.optionsList = optionsList;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout parameters; attaching happens by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multi_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the absent view: with options_list
    // missing, id is R.id.options_list and the exception names it.
    missingId: {
      // background is the root cast rather than a child lookup; a root of any other type throws
      // ClassCastException.
      android.widget.LinearLayout background = (android.widget.LinearLayout) rootView;

      id = R.id.dialog_close;
      android.widget.Button dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      android.widget.TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.options_list;
      androidx.recyclerview.widget.RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      // The title area is looked up as a ConstraintLayout, unlike the LinearLayout root.
      androidx.constraintlayout.widget.ConstraintLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new DialogMultiOptionsBinding((android.widget.LinearLayout) rootView, background, dialogClose, dialogTitle, optionsList, titleBackground);
    }
    // getResourceName turns the numeric id into its package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
