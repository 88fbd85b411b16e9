/*
 * Holds typed references to the dialog_volume views: close and volume buttons, a message text, a
 * volume container and a SeekBar under a LinearLayout root. inflate builds the tree from
 * R.layout.dialog_volume and passes it to bind. bind looks up each child by ID in a fixed order
 * and either builds the binding or throws an exception naming the first missing ID.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button volumeButton;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final SeekBar volumeSeekBar;

  private DialogVolumeBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView message, @NonNull Button volumeButton,
      @NonNull LinearLayout volumeLayout, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.message = message;
    this.volumeButton = volumeButton;
    this.volumeLayout = volumeLayout;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so a caller that needs the view in a container must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id left on the view just searched
    // for.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      Button volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      // This lookup runs last, so if both volumeLayout and volumeSeekBar were missing, the error
      // would name volumeLayout.
      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root that is not a LinearLayout would
      // throw ClassCastException here.
      return new DialogVolumeBinding((LinearLayout) rootView, closeButton, message, volumeButton,
          volumeLayout, volumeSeekBar);
    }
    // getResourceName gives the readable package:id/entry form of the failing ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
