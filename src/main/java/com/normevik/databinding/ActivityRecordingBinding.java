/*
 * Exposes typed handles to the views of the recording screen layout, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default binding component. They delegate to the
 * component-taking overloads, which hand the layout id to ViewDataBinding for the real work. A
 * concrete subclass fills the three final fields through the protected constructor, so the
 * references are fixed for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class ActivityRecordingBinding extends ViewDataBinding {
  @NonNull
  public final TextView nestedTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observed slots to
   * allocate, and each view argument arrives already resolved from the inflated tree.
   */
  protected ActivityRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nestedTitle, RecyclerView recyclerview, ToolbarBackButtonBinding toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedTitle = nestedTitle;
    this.recyclerview = recyclerview;
    this.toolbarBackButton = toolbarBackButton;
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call rather than cached, so a component set later
    // through DataBindingUtil is picked up by subsequent inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which layout is inflated and which binding class ViewDataBinding
    // builds for it.
    return ViewDataBinding.<ActivityRecordingBinding>inflateInternal(inflater, R.layout.activity_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view unattached, and LayoutInflater
    // then ignores any layout params on that root.
    return ViewDataBinding.<ActivityRecordingBinding>inflateInternal(inflater, R.layout.activity_recording, null, false, component);
  }

  public static ActivityRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding for the given layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityRecordingBinding)bind(component, view, R.layout.activity_recording);
  }
}
