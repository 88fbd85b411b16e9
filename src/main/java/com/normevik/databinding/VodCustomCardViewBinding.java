/*
 * Declares the typed view fields of the vod card layout, namely a CardView, a ConstraintLayout,
 * two AppCompatImageViews, two AutoSizeTextView tags and a lock ImageView, together with static
 * inflate and bind entry points. A subclass constructor fills the final fields. inflate and bind
 * pass R.layout.vod_custom_card_view and a binding component to ViewDataBinding and return its
 * result as this type. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;
import com.normevik.widgets.AutoSizeTextView;

public abstract class VodCustomCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lockTag;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final AppCompatImageView mainImageMoreAsset;

  @NonNull
  public final AutoSizeTextView tag1;

  @NonNull
  public final AutoSizeTextView tag2;

  @NonNull
  public final CardView vodCard;

  @NonNull
  public final ConstraintLayout vodCardLayout;

  protected VodCustomCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lockTag, AppCompatImageView mainImage, AppCompatImageView mainImageMoreAsset,
      AutoSizeTextView tag1, AutoSizeTextView tag2, CardView vodCard,
      ConstraintLayout vodCardLayout) {
    // The component and local field count go to ViewDataBinding, and each final field keeps the
    // view it receives here.
    super(_bindingComponent, _root, _localFieldCount);
    this.lockTag = lockTag;
    this.mainImage = mainImage;
    this.mainImageMoreAsset = mainImageMoreAsset;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.vodCard = vodCard;
    this.vodCardLayout = vodCardLayout;
  }

  @NonNull
  public static VodCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<VodCustomCardViewBinding>inflateInternal(inflater, R.layout.vod_custom_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static VodCustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodCustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the card has no parent or parent layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<VodCustomCardViewBinding>inflateInternal(inflater, R.layout.vod_custom_card_view, null, false, component);
  }

  public static VodCustomCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VodCustomCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if ViewDataBinding returns a binding of another type for this view.
    return (VodCustomCardViewBinding)bind(component, view, R.layout.vod_custom_card_view);
  }
}
