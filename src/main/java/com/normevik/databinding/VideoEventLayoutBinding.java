/*
 * Declares the binding for the video event layout: three TextViews named eventDate, eventHour and
 * eventTitle, which the generated subclass sets once. The inflate and bind overloads without a
 * component use DataBindingUtil's default component. All of them end in ViewDataBinding with
 * R.layout.video_event_layout.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class VideoEventLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventHour;

  @NonNull
  public final TextView eventTitle;

  /**
   * The fields are final, so the three views stay fixed for the life of the binding.
   */
  protected VideoEventLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView eventDate, TextView eventHour, TextView eventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventHour = eventHour;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public static VideoEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false applies the parent's layout parameters without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEventLayoutBinding>inflateInternal(inflater, R.layout.video_event_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the layout parameters of the layout's root element are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<VideoEventLayoutBinding>inflateInternal(inflater, R.layout.video_event_layout, null, false, component);
  }

  public static VideoEventLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEventLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a video_event_layout tree.
    return (VideoEventLayoutBinding)bind(component, view, R.layout.video_event_layout);
  }
}
