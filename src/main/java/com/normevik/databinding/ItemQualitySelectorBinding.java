/*
 * Gives typed access to item_quality_selector: an icon view, a name label and three bindable
 * values, a selection listener, a QualitySelector and a selected flag. Values go in through the
 * abstract setters and come back out through the getters, which only read the protected fields.
 * Instances come from the static inflate and bind factories, which let the data binding library
 * choose the concrete class.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnevex.common.domain.explayer.QualitySelector;
import com.normevik.R;
import com.normevik.adapters.QualitySelectorAdapter;

public abstract class ItemQualitySelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icConfirm;

  @NonNull
  public final TextView name;

  @Bindable
  protected QualitySelectorAdapter.OnQualitySelected mListener;

  @Bindable
  protected QualitySelector mQualitySelected;

  @Bindable
  protected Boolean mSelected;

  protected ItemQualitySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icConfirm, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icConfirm = icConfirm;
    this.name = name;
  }

  /**
   * No code here writes mListener or touches the views; storing the value and updating the layout
   * is left to a subclass.
   */
  public abstract void setListener(@Nullable QualitySelectorAdapter.OnQualitySelected listener);

  @Nullable
  public QualitySelectorAdapter.OnQualitySelected getListener() {
    // Returns the field as it stands, null until something assigns it, with no default.
    return mListener;
  }

  public abstract void setQualitySelected(@Nullable QualitySelector qualitySelected);

  @Nullable
  public QualitySelector getQualitySelected() {
    return mQualitySelected;
  }

  /**
   * Takes a Boolean, so null is accepted; anyone unboxing getSelected must check for null first.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQualitySelectorBinding>inflateInternal(inflater, R.layout.item_quality_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root comes back detached and its layout_* attributes are not
    // applied.
    return ViewDataBinding.<ItemQualitySelectorBinding>inflateInternal(inflater, R.layout.item_quality_selector, null, false, component);
  }

  public static ItemQualitySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQualitySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_quality_selector, whose binding tag the
    // library uses to pick the class.
    return (ItemQualitySelectorBinding)bind(component, view, R.layout.item_quality_selector);
  }
}
