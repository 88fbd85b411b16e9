/*
 * Exposes a channel's program row, which is a HorizontalRecyclerView plus a separate overlay view,
 * and creates that row from holder_epg_programs. The row is made either by inflating the layout or
 * by attaching to a view already inflated from it. Overloads that take no component forward
 * DataBindingUtil's default component to the deprecated overloads that call ViewDataBinding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.normevik.common.ui.HorizontalRecyclerView;

import com.normevik.R;

public abstract class HolderEpgProgramsBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, because the field is final.
   */
  @NonNull
  public final HorizontalRecyclerView epgChannelPrograms;

  /**
   * Typed as a plain View, so only View methods such as setVisibility or setAlpha apply without a
   * cast.
   */
  @NonNull
  public final View epgChannelProgramsOverlay;

  /**
   * The parameters arrive in the order the subclass casts its mapped slots: slot 1 first, then
   * slot 2.
   */
  protected HolderEpgProgramsBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalRecyclerView epgChannelPrograms, View epgChannelProgramsOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgChannelPrograms = epgChannelPrograms;
    this.epgChannelProgramsOverlay = epgChannelProgramsOverlay;
  }

  @NonNull
  public static HolderEpgProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params. attachToRoot decides whether the row is also added
    // to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEpgProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderEpgProgramsBinding>inflateInternal(inflater, R.layout.holder_epg_programs, root, attachToRoot, component);
  }

  @NonNull
  public static HolderEpgProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderEpgProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row's layout_ attributes take effect only once something adds it to a
    // parent.
    return ViewDataBinding.<HolderEpgProgramsBinding>inflateInternal(inflater, R.layout.holder_epg_programs, null, false, component);
  }

  public static HolderEpgProgramsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderEpgProgramsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a holder_epg_programs layout. The result is cast to this type.
    return (HolderEpgProgramsBinding)bind(component, view, R.layout.holder_epg_programs);
  }
}
