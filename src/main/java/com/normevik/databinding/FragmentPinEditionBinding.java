/*
 * Declares the PIN edition screen's binding: two buttons, a LinearLayout, a title TextView and the
 * binding of an included pin_edition_layout. The constructor stores each object in the field of
 * the same name and passes the component, root and local field count to ViewDataBinding. The
 * static inflate and bind methods create instances for fragment_pin_edition through the default
 * DataBindingComponent.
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

public abstract class FragmentPinEditionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAccept;

  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.LinearLayout modifyPinLayout;

  /**
   * This holds a binding, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final PinEditionLayoutBinding pinEditionLayout;

  @NonNull
  public final android.widget.TextView titlePinEdition;

  /**
   * The two Button arguments share a type, so swapping btnAccept and btnDelete would compile but
   * wire the wrong buttons.
   */
  protected FragmentPinEditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAccept,
      android.widget.Button btnDelete,
      android.widget.LinearLayout modifyPinLayout,
      PinEditionLayoutBinding pinEditionLayout,
      android.widget.TextView titlePinEdition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnDelete = btnDelete;
    this.modifyPinLayout = modifyPinLayout;
    this.pinEditionLayout = pinEditionLayout;
    this.titlePinEdition = titlePinEdition;
  }

  @NonNull
  public static FragmentPinEditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    // attachToRoot has the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentPinEditionBinding>inflateInternal(inflater, R.layout.fragment_pin_edition, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinEditionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unapplied.
    return inflate(inflater, null, false);
  }

  public static FragmentPinEditionBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_pin_edition.
    return (FragmentPinEditionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pin_edition);
  }
}
