/*
 * Gives typed, non-null access to the root ConstraintLayout and thirteen child views of the
 * holder_recording layout. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind looks up every child by id in a fixed order and builds the instance through the
 * private constructor. bind is the only caller of that constructor, so any instance returned has
 * every field set. The fields are final, and callers read them to fill in the row's views.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardViewHome;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

  @NonNull
  public final View channelOverlayRecording;

  @NonNull
  public final CardView channelRecording;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView iconSeriesRecording;

  @NonNull
  public final ProgressBar recordingProgress;

  @NonNull
  public final TextView recordingTextView;

  @NonNull
  public final TextView recordingTimeView;

  @NonNull
  public final ImageView unsubscribedHeaderIconRecording;

  @NonNull
  public final ConstraintLayout unsubscribedHeaderRecording;

  @NonNull
  public final TextView unsubscribedHeaderTitleRecording;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * and the root has already been cast.
   */
  private HolderRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardViewHome, @NonNull ImageView channelImageView,
      @NonNull ImageView channelImageViewEkt, @NonNull View channelOverlayRecording,
      @NonNull CardView channelRecording, @NonNull ImageView eventImageView,
      @NonNull ImageView iconSeriesRecording, @NonNull ProgressBar recordingProgress,
      @NonNull TextView recordingTextView, @NonNull TextView recordingTimeView,
      @NonNull ImageView unsubscribedHeaderIconRecording,
      @NonNull ConstraintLayout unsubscribedHeaderRecording,
      @NonNull TextView unsubscribedHeaderTitleRecording) {
    this.rootView = rootView;
    this.cardViewHome = cardViewHome;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelOverlayRecording = channelOverlayRecording;
    this.channelRecording = channelRecording;
    this.eventImageView = eventImageView;
    this.iconSeriesRecording = iconSeriesRecording;
    this.recordingProgress = recordingProgress;
    this.recordingTextView = recordingTextView;
    this.recordingTimeView = recordingTimeView;
    this.unsubscribedHeaderIconRecording = unsubscribedHeaderIconRecording;
    this.unsubscribedHeaderRecording = unsubscribedHeaderRecording;
    this.unsubscribedHeaderTitleRecording = unsubscribedHeaderTitleRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because, with true, LayoutInflater.inflate returns parent
    // instead of the new root, and bind would then search the wrong view; passing parent still
    // lets layout params be built for that container.
    View root = inflater.inflate(R.layout.holder_recording, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderRecordingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that failed; the
    // exception message below relies on this.
    int id;
    // Any failed lookup breaks out of this labeled block, and the block's only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.cardView_home;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. Because lookups run in this order, only the first missing id is
      // reported: if channel_recording and recording_progress are both absent, the message names
      // channel_recording.
      FrameLayout cardViewHome = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHome == null) {
        break missingId;
      }

      id = R.id.channel_image_view;
      ImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {
        break missingId;
      }

      id = R.id.channel_image_view_ekt;
      ImageView channelImageViewEkt = ViewBindings.findChildViewById(rootView, id);
      if (channelImageViewEkt == null) {
        break missingId;
      }

      id = R.id.channel_overlay_recording;
      View channelOverlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (channelOverlayRecording == null) {
        break missingId;
      }

      id = R.id.channel_recording;
      CardView channelRecording = ViewBindings.findChildViewById(rootView, id);
      if (channelRecording == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.icon_series_recording;
      ImageView iconSeriesRecording = ViewBindings.findChildViewById(rootView, id);
      if (iconSeriesRecording == null) {
        break missingId;
      }

      id = R.id.recording_progress;
      ProgressBar recordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgress == null) {
        break missingId;
      }

      id = R.id.recording_text_view;
      TextView recordingTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingTextView == null) {
        break missingId;
      }

      id = R.id.recording_time_view;
      TextView recordingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimeView == null) {
        break missingId;
      }

      id = R.id.unsubscribed_header_icon_recording;
      ImageView unsubscribedHeaderIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedHeaderIconRecording == null) {
        break missingId;
      }

      id = R.id.unsubscribed_header_recording;
      ConstraintLayout unsubscribedHeaderRecording = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedHeaderRecording == null) {
        break missingId;
      }

      id = R.id.unsubscribed_header_title_recording;
      TextView unsubscribedHeaderTitleRecording = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedHeaderTitleRecording == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HolderRecordingBinding((ConstraintLayout) rootView, cardViewHome,
          channelImageView, channelImageViewEkt, channelOverlayRecording, channelRecording,
          eventImageView, iconSeriesRecording, recordingProgress, recordingTextView,
          recordingTimeView, unsubscribedHeaderIconRecording, unsubscribedHeaderRecording,
          unsubscribedHeaderTitleRecording);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
