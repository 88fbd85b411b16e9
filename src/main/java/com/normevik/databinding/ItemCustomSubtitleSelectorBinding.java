/*
 * Declares the typed binding for a custom subtitle selector item. It holds the icConfirm
 * ImageView, the name TextView and the subtitleButtonLayout ConstraintLayout, plus a bindable
 * listener, selected state and subtitle entry. The subtitle entry uses the AudioSelector type, the
 * same one the audio selector items bind. The getters return the protected fields, while the
 * setters are abstract, leaving change tracking and rebinding to a subclass. The inflate and bind
 * overloads resolve item_custom_subtitle_selector.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnevex.common.domain.explayer.AudioSelector;
import com.normevik.R;
import com.normevik.adapters.SubtitleSelectorAdapter;

public abstract class ItemCustomSubtitleSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icConfirm;

  @NonNull
  public final TextView name;

  /**
   * This ConstraintLayout is a public field, so holders of the binding can reach it, whereas the
   * audio selector bindings keep their ConstraintLayout private.
   */
  @NonNull
  public final ConstraintLayout subtitleButtonLayout;

  @Bindable
  protected SubtitleSelectorAdapter.OnSubtitleSelected mListener;

  @Bindable
  protected Boolean mSelected;

  /**
   * Typed as AudioSelector, so the same entry objects used for audio tracks can be bound here.
   */
  @Bindable
  protected AudioSelector mSubtitleSelected;

  /**
   * The three views must be passed in this order: icConfirm, name, subtitleButtonLayout.
   */
  protected ItemCustomSubtitleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icConfirm, TextView name, ConstraintLayout subtitleButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icConfirm = icConfirm;
    this.name = name;
    this.subtitleButtonLayout = subtitleButtonLayout;
  }

  public abstract void setListener(@Nullable SubtitleSelectorAdapter.OnSubtitleSelected listener);

  @Nullable
  public SubtitleSelectorAdapter.OnSubtitleSelected getListener() {
    return mListener;
  }

  /**
   * A boxed Boolean, so callers may pass null, and getSelected then returns null as well.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  /**
   * Subclasses must store the value in mSubtitleSelected for getSubtitleSelected to see it.
   */
  public abstract void setSubtitleSelected(@Nullable AudioSelector subtitleSelected);

  @Nullable
  public AudioSelector getSubtitleSelected() {
    return mSubtitleSelected;
  }

  @NonNull
  public static ItemCustomSubtitleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomSubtitleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomSubtitleSelectorBinding>inflateInternal(inflater, R.layout.item_custom_subtitle_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomSubtitleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomSubtitleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the row comes back detached.
    return ViewDataBinding.<ItemCustomSubtitleSelectorBinding>inflateInternal(inflater, R.layout.item_custom_subtitle_selector, null, false, component);
  }

  public static ItemCustomSubtitleSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomSubtitleSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the result.
    return (ItemCustomSubtitleSelectorBinding)bind(component, view, R.layout.item_custom_subtitle_selector);
  }
}
