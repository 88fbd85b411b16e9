/*
 * Holds final references to a tooltip dialog's background layout, image and three text views,
 * together with static methods that inflate or bind R.layout.dialog_tooltip. The views are
 * resolved by a subclass and handed to the protected constructor. Inflation and binding go through
 * ViewDataBinding with the default component.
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

public abstract class DialogTooltipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final android.widget.ImageView tooltipImage;

  @NonNull
  public final android.widget.TextView tooltipSubtitle;

  @NonNull
  public final android.widget.TextView tooltipTime;

  @NonNull
  public final android.widget.TextView tooltipTitle;

  /**
   * Receives views that are already resolved and stores them once the base class has recorded the
   * root and observed-field count.
   */
  protected DialogTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout background,
      android.widget.ImageView tooltipImage,
      android.widget.TextView tooltipSubtitle,
      android.widget.TextView tooltipTime,
      android.widget.TextView tooltipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.tooltipImage = tooltipImage;
    this.tooltipSubtitle = tooltipSubtitle;
    this.tooltipTime = tooltipTime;
    this.tooltipTitle = tooltipTitle;
  }

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses root as the parent and attaches the new view to it only if attachToRoot is true.
    return ViewDataBinding.<DialogTooltipBinding>inflateInternal(inflater, R.layout.dialog_tooltip, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTooltipBinding bind(@NonNull View view) {
    // Binds an existing tooltip view and casts the general result to this type.
    return (DialogTooltipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tooltip);
  }
}
