/*
 * Data-binding base for holder_vod, exposing cardViewHome, the two AutoSizeTextView tags and
 * vodImageView. The static factories supply DataBindingUtil.getDefaultComponent() when no
 * component is given. They delegate inflation or binding to ViewDataBinding, and its result is
 * cast to this class.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;
import com.normevik.widgets.AutoSizeTextView;

public abstract class HolderVodBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardViewHome;

  /**
   * tag1 and tag2 are typed as com.normevik.widgets.AutoSizeTextView, so the layout views with these
   * ids must be that class or a subclass.
   */
  @NonNull
  public final AutoSizeTextView tag1;

  @NonNull
  public final AutoSizeTextView tag2;

  @NonNull
  public final ImageView vodImageView;

  protected HolderVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardViewHome, AutoSizeTextView tag1, AutoSizeTextView tag2,
      ImageView vodImageView) {
    // The superclass takes the root and the observable-field count, and the view fields are then
    // assigned from what the subclass resolved.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewHome = cardViewHome;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.vodImageView = vodImageView;
  }

  @NonNull
  public static HolderVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the deprecated overload with the default component, so both paths share one
    // implementation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal performs any attachment to parent itself and returns the binding for the
    // inflated root.
    return ViewDataBinding.<HolderVodBinding>inflateInternal(inflater, R.layout.holder_vod, parent, attachToParent, component);
  }

  @NonNull
  public static HolderVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<HolderVodBinding>inflateInternal(inflater, R.layout.holder_vod, null, false, component);
  }

  public static HolderVodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderVodBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-type result of ViewDataBinding.bind is cast to this class.
    return (HolderVodBinding)bind(component, view, R.layout.holder_vod);
  }
}
