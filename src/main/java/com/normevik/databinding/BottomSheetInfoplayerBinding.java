/*
 * Declares handles for the title and description text views of the info player bottom sheet. It
 * provides inflate and bind entry points that resolve bottom_sheet_infoplayer through the default
 * binding component.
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

public abstract class BottomSheetInfoplayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView infoDescription;

  @NonNull
  public final android.widget.TextView infoTitle;

  /**
   * The argument order is description first and then title, so an implementing class must pass its
   * views in that order.
   */
  protected BottomSheetInfoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView infoDescription, android.widget.TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
  }

  @NonNull
  public static BottomSheetInfoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetInfoplayerBinding>inflateInternal(inflater, R.layout.bottom_sheet_infoplayer, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetInfoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  public static BottomSheetInfoplayerBinding bind(@NonNull View view) {
    // Expects a view inflated from bottom_sheet_infoplayer for the cast to hold.
    return (BottomSheetInfoplayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_infoplayer);
  }
}
