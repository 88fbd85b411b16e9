/*
 * Abstract data-binding base for the closed-caption layout that exposes its single suggestion
 * TextView. Every static inflate and bind method passes the holder_closed_caption layout id to the
 * ViewDataBinding library, which returns the concrete subclass. Overloads without a component
 * argument use DataBindingUtil's default component.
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

public abstract class HolderClosedCaptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionText;

  /**
   * The subclass passes 0 for _localFieldCount, meaning there are no observable fields to watch.
   */
  protected HolderClosedCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView suggestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionText = suggestionText;
  }

  @NonNull
  public static HolderClosedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderClosedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated layout, not the parent, even when attachToRoot is true.
    return ViewDataBinding.<HolderClosedCaptionBinding>inflateInternal(inflater, R.layout.holder_closed_caption, root, attachToRoot, component);
  }

  @NonNull
  public static HolderClosedCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderClosedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return ViewDataBinding.<HolderClosedCaptionBinding>inflateInternal(inflater, R.layout.holder_closed_caption, null, false, component);
  }

  public static HolderClosedCaptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderClosedCaptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library producing a binding for holder_closed_caption for this view.
    return (HolderClosedCaptionBinding)bind(component, view, R.layout.holder_closed_caption);
  }
}
