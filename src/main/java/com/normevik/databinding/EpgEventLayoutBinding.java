/*
 * Declares final handles to an event row's LinearLayout and its time and title text views, with
 * static methods that inflate or bind R.layout.epg_event_layout through ViewDataBinding and the
 * default component. A subclass resolves the views and passes them to the protected constructor.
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

public abstract class EpgEventLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout eventLayout;

  @NonNull
  public final android.widget.TextView eventTime;

  @NonNull
  public final android.widget.TextView eventTitle;

  /**
   * Stores views that are already resolved, after the base constructor has run.
   */
  protected EpgEventLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout eventLayout,
      android.widget.TextView eventTime,
      android.widget.TextView eventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public static EpgEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses root as the parent and attaches the new view only when attachToRoot is true.
    return ViewDataBinding.<EpgEventLayoutBinding>inflateInternal(inflater, R.layout.epg_event_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EpgEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EpgEventLayoutBinding bind(@NonNull View view) {
    // Binds an existing view of this layout and casts the base result to this type.
    return (EpgEventLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.epg_event_layout);
  }
}
