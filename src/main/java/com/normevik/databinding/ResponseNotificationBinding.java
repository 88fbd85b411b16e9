/*
 * Inflates or binds the response notification layout and holds typed references to its return
 * button, two constraint containers, image, main and secondary text, and a nested LoadingBinding
 * for the included loading view. Callers either inflate, which delegates to bind, or call bind on
 * a view they already have. bind resolves every child by ID in a fixed order and builds the
 * instance only when all of them are found. The root view must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class ResponseNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReturn;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout errorOrSuccessRemember;

  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ImageView responseImage;

  @NonNull
  public final TextView secondaryText;

  private ResponseNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btReturn,
      @NonNull ConstraintLayout constraintContainer,
      @NonNull ConstraintLayout errorOrSuccessRemember, @NonNull LoadingBinding loadingLayout,
      @NonNull TextView mainText, @NonNull ImageView responseImage,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.btReturn = btReturn;
    this.constraintContainer = constraintContainer;
    this.errorOrSuccessRemember = errorOrSuccessRemember;
    this.loadingLayout = loadingLayout;
    this.mainText = mainText;
    this.responseImage = responseImage;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponseNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root parent's layout params but
    // returns the inflated view itself rather than parent, so attaching is done by hand below.
    // When attachToParent is true, parent must be non-null because it receives the view.
    View root = inflater.inflate(R.layout.response_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponseNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw after it, skipping the remaining
    // lookups, with id still holding the ID searched last. For example, if btReturn through
    // loadingLayout are found but mainText is not, id equals R.id.mainText and the message names
    // that resource. Lookups search only beneath rootView, so the root itself is never matched.
    missingId: {
      id = R.id.btReturn;
      Button btReturn = ViewBindings.findChildViewById(rootView, id);
      if (btReturn == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.errorOrSuccessRemember;
      ConstraintLayout errorOrSuccessRemember = ViewBindings.findChildViewById(rootView, id);
      if (errorOrSuccessRemember == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included loading view is found as a plain View and handed to LoadingBinding.bind, and
      // the field keeps that nested binding rather than the View.
      LoadingBinding binding_loadingLayout = LoadingBinding.bind(loadingLayout);

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.responseImage;
      ImageView responseImage = ViewBindings.findChildViewById(rootView, id);
      if (responseImage == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all seven lookups succeed.
      return new ResponseNotificationBinding((ConstraintLayout) rootView, btReturn,
          constraintContainer, errorOrSuccessRemember, binding_loadingLayout, mainText, responseImage,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
