/*
 * Binds the item_recording_settings_default layout, which exposes no child views, only its root.
 * Inflation or binding goes through the static factories, which call into the data binding
 * library; the library builds the concrete subclass, and callers reach the layout through
 * getRoot().
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ItemRecordingSettingsDefaultBinding extends ViewDataBinding {
  /**
   * Forwards straight to ViewDataBinding; with no views to store, the constructor holds no state
   * of its own.
   */
  protected ItemRecordingSettingsDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecordingSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along; it is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whether or not the view was attached; getRoot() gives the inflated view
    // in both cases.
    return ViewDataBinding.<ItemRecordingSettingsDefaultBinding>inflateInternal(inflater, R.layout.item_recording_settings_default, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordingSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout_* attributes have nothing to resolve against
    // until it is added somewhere.
    return ViewDataBinding.<ItemRecordingSettingsDefaultBinding>inflateInternal(inflater, R.layout.item_recording_settings_default, null, false, component);
  }

  public static ItemRecordingSettingsDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordingSettingsDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from another layout carries a different binding tag, so this cast holds only
    // for item_recording_settings_default.
    return (ItemRecordingSettingsDefaultBinding)bind(component, view, R.layout.item_recording_settings_default);
  }
}
