/*
 * Gives typed access to item_recordings_delete_all_button and its single Button. The static
 * factories inflate that layout or bind a view already inflated from it; the data binding library
 * builds the concrete subclass and passes the button in. Nothing here sets a listener or text on
 * the button.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ItemRecordingsDeleteAllButtonBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor.
   */
  @NonNull
  public final Button button;

  /**
   * Receives the button already found and keeps no other state.
   */
  protected ItemRecordingsDeleteAllButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ItemRecordingsDeleteAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingsDeleteAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemRecordingsDeleteAllButtonBinding>inflateInternal(inflater, R.layout.item_recordings_delete_all_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordingsDeleteAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingsDeleteAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent for the root's layout_* attributes.
    return ViewDataBinding.<ItemRecordingsDeleteAllButtonBinding>inflateInternal(inflater, R.layout.item_recordings_delete_all_button, null, false, component);
  }

  public static ItemRecordingsDeleteAllButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordingsDeleteAllButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only fits a view from item_recordings_delete_all_button, whose binding tag the
    // library uses to pick the class.
    return (ItemRecordingsDeleteAllButtonBinding)bind(component, view, R.layout.item_recordings_delete_all_button);
  }
}
