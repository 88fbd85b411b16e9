/*
 * Declares the binding for the quality selector dialog: a close ImageButton and a quality
 * RecyclerView, each set once by the generated subclass constructor. The static inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads inflate or bind
 * R.layout.selector_custom_quality_player_dialog through ViewDataBinding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class SelectorCustomQualityPlayerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView recyclerQuality;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
   * passes zero.
   */
  protected SelectorCustomQualityPlayerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close, RecyclerView recyclerQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerQuality = recyclerQuality;
  }

  @NonNull
  public static SelectorCustomQualityPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorCustomQualityPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectorCustomQualityPlayerDialogBinding>inflateInternal(inflater, R.layout.selector_custom_quality_player_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SelectorCustomQualityPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorCustomQualityPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add binding.getRoot() to a view tree itself.
    return ViewDataBinding.<SelectorCustomQualityPlayerDialogBinding>inflateInternal(inflater, R.layout.selector_custom_quality_player_dialog, null, false, component);
  }

  public static SelectorCustomQualityPlayerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectorCustomQualityPlayerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view, which assumes view is the root of this dialog
    // layout.
    return (SelectorCustomQualityPlayerDialogBinding)bind(component, view, R.layout.selector_custom_quality_player_dialog);
  }
}
