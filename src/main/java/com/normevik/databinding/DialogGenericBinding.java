/*
 * View binding for the dialog_generic layout that finds each required child by id and keeps it in
 * a public final field. inflate creates the tree and hands it to bind, which checks the children
 * in a fixed order and throws NullPointerException naming the first id it cannot find. The root
 * LinearLayout is exposed twice, through getRoot and as background.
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

public final class DialogGenericBinding implements ViewBinding {
  /**
   * The same object as background, kept to serve getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final android.widget.Button btAccept;

  @NonNull
  public final android.widget.Button btCancel;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView tvQuestion;

  @NonNull
  public final android.widget.TextView tvTitle;

  private DialogGenericBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.LinearLayout background,
      @NonNull android.widget.Button btAccept,
      @NonNull android.widget.Button btCancel,
      @NonNull android.widget.LinearLayout layoutTitle,
      @NonNull android.widget.TextView tvQuestion,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.layoutTitle = layoutTitle;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout parameters; attaching is then done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id holds the missing one: if btCancel
    // is absent, id is R.id.btCancel and the error message names it.
    missingId: {
      // background is the root cast, not a child lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      android.widget.LinearLayout background = (android.widget.LinearLayout) rootView;

      id = R.id.btAccept;
      android.widget.Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.btCancel;
      android.widget.Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      android.widget.LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_question;
      android.widget.TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGenericBinding((android.widget.LinearLayout) rootView, background, btAccept, btCancel, layoutTitle, tvQuestion, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
