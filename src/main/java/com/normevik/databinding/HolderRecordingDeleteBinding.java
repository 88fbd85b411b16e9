/*
 * Declares the typed handle for the holder_recording_delete layout: eleven public view fields plus
 * static factories that inflate that layout or attach to an already inflated one. Each inflate and
 * bind overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin calls inflateInternal or bind with R.layout.holder_recording_delete.
 * Subclasses supply the views through the protected constructor, which stores them in order after
 * the base class has taken the root and local field count.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderRecordingDeleteBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView channelDescriptionView;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ImageView channelImageViewEkt;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final TextView channelTimeView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView iconSeriesRecording;

  @NonNull
  public final ImageView options;

  /**
   * Arguments arrive in the same order as the fields. Swapping two of the same type, such as two
   * ImageViews, would still compile yet point a field at the wrong view.
   */
  protected HolderRecordingDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView channelDescriptionView, ImageView channelImageView, ImageView channelImageViewEkt, ProgressBar channelProgress, TextView channelTextView, TextView channelTimeView, ImageView eventImageView, ImageView iconLock, ImageView iconSeriesRecording, ImageView options) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.channelDescriptionView = channelDescriptionView;
    this.channelImageView = channelImageView;
    this.channelImageViewEkt = channelImageViewEkt;
    this.channelProgress = channelProgress;
    this.channelTextView = channelTextView;
    this.channelTimeView = channelTimeView;
    this.eventImageView = eventImageView;
    this.iconLock = iconLock;
    this.iconSeriesRecording = iconSeriesRecording;
    this.options = options;
  }

  /**
   * With attachToRoot true the inflated view is added to root and root's layout params apply; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static HolderRecordingDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderRecordingDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderRecordingDeleteBinding>inflateInternal(inflater, R.layout.holder_recording_delete, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent layout params
   * until it is added somewhere.
   */
  @NonNull
  public static HolderRecordingDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderRecordingDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderRecordingDeleteBinding>inflateInternal(inflater, R.layout.holder_recording_delete, null, false, component);
  }

  /**
   * Binds to a view already inflated from holder_recording_delete, using the default component;
   * the result is cast to this type.
   */
  public static HolderRecordingDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderRecordingDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderRecordingDeleteBinding)bind(component, view, R.layout.holder_recording_delete);
  }
}
