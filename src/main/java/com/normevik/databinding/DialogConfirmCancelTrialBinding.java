/*
 * Gives typed access to the views of the dialog_confirm_cancel_trial layout, a LinearLayout root
 * with a confirm Button, a title ConstraintLayout and two TextViews. Inflation and binding are
 * split: the inflate methods only build the tree. bind resolves the four children by id, throwing
 * on the first missing one, before the private constructor stores them. The background field
 * refers to the root view.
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

public final class DialogConfirmCancelTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button dialogConfirmCancelTrialButton;

  @NonNull
  public final ConstraintLayout titleBackground;

  @NonNull
  public final TextView trialDialogConfirmText1;

  @NonNull
  public final TextView trialDialogTitle;

  private DialogConfirmCancelTrialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button dialogConfirmCancelTrialButton,
      @NonNull ConstraintLayout titleBackground, @NonNull TextView trialDialogConfirmText1,
      @NonNull TextView trialDialogTitle) {
    this.rootView = rootView;
    this.background = background;
    this.dialogConfirmCancelTrialButton = dialogConfirmCancelTrialButton;
    this.titleBackground = titleBackground;
    this.trialDialogConfirmText1 = trialDialogConfirmText1;
    this.trialDialogTitle = trialDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCancelTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCancelTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout parameters match it while the view
    // stays unattached. When attachToParent is true, parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.dialog_confirm_cancel_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCancelTrialBinding bind(@NonNull View rootView) {
    LinearLayout background = (LinearLayout) rootView;
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break carries the failing id out of the block.
      // With both the button and trial_dialog_title absent, the button is reported because it is
      // checked first.
      id = R.id.dialog_confirm_cancel_trial_button;
      Button dialogConfirmCancelTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCancelTrialButton == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      ConstraintLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.trial_dialog_confirm_text1;
      TextView trialDialogConfirmText1 = ViewBindings.findChildViewById(rootView, id);
      if (trialDialogConfirmText1 == null) {
        break missingId;
      }

      id = R.id.trial_dialog_title;
      TextView trialDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialDialogTitle == null) {
        break missingId;
      }

      return new DialogConfirmCancelTrialBinding((LinearLayout) rootView, background,
          dialogConfirmCancelTrialButton, titleBackground, trialDialogConfirmText1,
          trialDialogTitle);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
