/*
 * Gives typed access to the recordings settings layout, which holds a list and an included
 * back-button toolbar, and builds instances of it. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component. They then forward to the overloads that
 * name the activity_recordings_settings layout id to ViewDataBinding. The concrete subclass
 * supplies both view references through the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class ActivityRecordingsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  /**
   * Subclass-only constructor. The local field count sizes the base class's table of observed
   * fields, and both references are final once set.
   */
  protected ActivityRecordingsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, ToolbarBackButtonBinding toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.toolbarBackButton = toolbarBackButton;
  }

  @NonNull
  public static ActivityRecordingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one, and then delegates to the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and builds the matching binding class for this layout
    // id.
    return ViewDataBinding.<ActivityRecordingsSettingsBinding>inflateInternal(inflater, R.layout.activity_recordings_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordingsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is not attached anywhere, and any root layout
    // params from the XML are not applied.
    return ViewDataBinding.<ActivityRecordingsSettingsBinding>inflateInternal(inflater, R.layout.activity_recordings_settings, null, false, component);
  }

  public static ActivityRecordingsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view using this layout id. The cast narrows the base result to this
    // type.
    return (ActivityRecordingsSettingsBinding)bind(component, view, R.layout.activity_recordings_settings);
  }
}
