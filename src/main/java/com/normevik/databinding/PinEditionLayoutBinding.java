/*
 * Holds the four EditText fields of pin_edition_layout, one per digit, as public final references
 * and provides inflate and bind for that layout. The views reach the protected constructor from
 * the concrete subclass, which finds them by id. This type adds no variables, so any entry rules,
 * checks or focus movement between the digits must be wired by the code that holds the binding.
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

public abstract class PinEditionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText pinDigit1;

  @NonNull
  public final android.widget.EditText pinDigit2;

  @NonNull
  public final android.widget.EditText pinDigit3;

  @NonNull
  public final android.widget.EditText pinDigit4;

  /**
   * The argument order fixes which view becomes which digit; the subclass passes slots 1 to 4 in
   * that order.
   */
  protected PinEditionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText pinDigit1, android.widget.EditText pinDigit2,
      android.widget.EditText pinDigit3, android.widget.EditText pinDigit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinDigit1 = pinDigit1;
    this.pinDigit2 = pinDigit2;
    this.pinDigit3 = pinDigit3;
    this.pinDigit4 = pinDigit4;
  }

  /**
   * Uses the default component, and attachToRoot decides whether the row of digits is added to
   * root.
   */
  @NonNull
  public static PinEditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinEditionLayoutBinding>inflateInternal(inflater, R.layout.pin_edition_layout, root, attachToRoot, component);
  }

  /**
   * Returns a detached layout that the caller must add to a parent.
   */
  @NonNull
  public static PinEditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PinEditionLayoutBinding>inflateInternal(inflater, R.layout.pin_edition_layout, null, false, component);
  }

  /**
   * The view must be the root of a pin_edition_layout.
   */
  public static PinEditionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEditionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinEditionLayoutBinding)bind(component, view, R.layout.pin_edition_layout);
  }
}
