/*
 * View binding for the closed caption dialog layout: inflate builds the view tree, and bind looks
 * up the close button, the header, the language list and the audio and subtitle labels, then
 * returns them in one holder with final fields. bind fails fast with a NullPointerException that
 * names the first ID it cannot find, so every required view must be present under the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class ClosedCaptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView rvLanguageList;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvSubtitles;

  private ClosedCaptionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView rvLanguageList,
      @NonNull TextView tvAudio, @NonNull TextView tvSubtitles) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.rvLanguageList = rvLanguageList;
    this.tvAudio = tvAudio;
    this.tvSubtitles = tvSubtitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosedCaptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosedCaptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand still lets a given parent
    // supply layout parameters; if attachToParent is true and parent is null, the addView call
    // throws.
    View root = inflater.inflate(R.layout.closed_caption_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosedCaptionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id is set before
    // each lookup, so, for example, a missing tvAudio leaves id at R.id.tvAudio for the message
    // below.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rvLanguageList;
      RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvSubtitles;
      TextView tvSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitles == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even when all five views are found.
      return new ClosedCaptionDialogBinding((LinearLayout) rootView, closeButton, headerLayout,
          rvLanguageList, tvAudio, tvSubtitles);
    }
    // Turns the ID into its resource name, giving a message like "Missing required view with ID:
    // com.normevik:id/tvAudio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
