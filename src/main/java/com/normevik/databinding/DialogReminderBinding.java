/*
 * Declares the data-binding base for the dialog_reminder layout, with public fields for its
 * containers, two buttons, the message text and the ring icon, which a subclass constructor fills.
 * Every static inflate and bind overload routes to ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_reminder. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() in its place.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class DialogReminderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goWatchItButton;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView reminderMessage;

  @NonNull
  public final ImageView ringIcon;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable slots to track; the views
   * are stored exactly as the subclass passes them in.
   */
  protected DialogReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout background, ConstraintLayout bottomLayout, Button cancelButton,
      Button goWatchItButton, ConstraintLayout layoutTitle, TextView reminderMessage,
      ImageView ringIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.goWatchItButton = goWatchItButton;
    this.layoutTitle = layoutTitle;
    this.reminderMessage = reminderMessage;
    this.ringIcon = ringIcon;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so whether the inflated tree is added to root is
    // left to the framework call.
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and no attach.
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, null, false, component);
  }

  public static DialogReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_reminder, because the base bind is given
    // that layout ID to choose the binding it returns.
    return (DialogReminderBinding)bind(component, view, R.layout.dialog_reminder);
  }
}
