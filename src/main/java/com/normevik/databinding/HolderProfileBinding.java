/*
 * Exposes the edit icon, name text and profile image of the profile holder layout. Its static
 * factories either inflate holder_profile or bind to a view already inflated from it. Overloads
 * that take no component use DataBindingUtil's default one and forward to the versions that call
 * ViewDataBinding. A concrete subclass resolves the three views and passes them in slot order to
 * the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView holderTextName;

  @NonNull
  public final ImageView imageProfile;

  /**
   * The three views arrive in slots 1 to 3 of the subclass's id table: editIcon, holderTextName,
   * imageProfile.
   */
  protected HolderProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editIcon, TextView holderTextName, ImageView imageProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editIcon = editIcon;
    this.holderTextName = holderTextName;
    this.imageProfile = imageProfile;
  }

  /**
   * Inflates under root with the default component. attachToRoot decides whether the root view is
   * added to root.
   */
  @NonNull
  public static HolderProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged with the holder_profile layout id.
    return ViewDataBinding.<HolderProfileBinding>inflateInternal(inflater, R.layout.holder_profile, root, attachToRoot, component);
  }

  @NonNull
  public static HolderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach give a detached hierarchy for the caller to place.
    return ViewDataBinding.<HolderProfileBinding>inflateInternal(inflater, R.layout.holder_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from holder_profile, using the default component.
   */
  public static HolderProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for this layout id is of this type.
    return (HolderProfileBinding)bind(component, view, R.layout.holder_profile);
  }
}
