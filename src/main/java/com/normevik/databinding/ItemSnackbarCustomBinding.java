/*
 * Holds typed references to a snackbar item layout. Its root is a ConstraintLayout containing a
 * nested ConstraintLayout, a card, an icon, a title, a message and an image button. inflate
 * creates the layout and hands the root to bind, which looks up each required child by id and
 * either builds the binding or throws, naming the first id it could not find. The references are
 * fixed at construction, so a binding stays tied to the view tree it was made from.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class ItemSnackbarCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customConstraintLayout;

  @NonNull
  public final ImageButton customSnackbarButton;

  @NonNull
  public final CardView customSnackbarCardview;

  @NonNull
  public final ImageView customSnackbarIcon;

  @NonNull
  public final TextView customSnackbarMessage;

  @NonNull
  public final TextView customSnackbarTitle;

  private ItemSnackbarCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customConstraintLayout, @NonNull ImageButton customSnackbarButton,
      @NonNull CardView customSnackbarCardview, @NonNull ImageView customSnackbarIcon,
      @NonNull TextView customSnackbarMessage, @NonNull TextView customSnackbarTitle) {
    this.rootView = rootView;
    this.customConstraintLayout = customConstraintLayout;
    this.customSnackbarButton = customSnackbarButton;
    this.customSnackbarCardview = customSnackbarCardview;
    this.customSnackbarIcon = customSnackbarIcon;
    this.customSnackbarMessage = customSnackbarMessage;
    this.customSnackbarTitle = customSnackbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; the parent is still passed so the root gets layout parameters from it. When
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_snackbar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.custom_constraint_layout;
      ConstraintLayout customConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (customConstraintLayout == null) {
        break missingId;
      }

      id = R.id.custom_snackbar_button;
      ImageButton customSnackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbarButton == null) {
        break missingId;
      }

      id = R.id.custom_snackbar_cardview;
      CardView customSnackbarCardview = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbarCardview == null) {
        break missingId;
      }

      id = R.id.custom_snackbar_icon;
      ImageView customSnackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbarIcon == null) {
        break missingId;
      }

      id = R.id.custom_snackbar_message;
      TextView customSnackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbarMessage == null) {
        break missingId;
      }

      id = R.id.custom_snackbar_title;
      TextView customSnackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemSnackbarCustomBinding((ConstraintLayout) rootView, customConstraintLayout,
          customSnackbarButton, customSnackbarCardview, customSnackbarIcon, customSnackbarMessage,
          customSnackbarTitle);
    }
    // getResourceName turns the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
