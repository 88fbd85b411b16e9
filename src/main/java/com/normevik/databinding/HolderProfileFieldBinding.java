/*
 * Exposes the single radio button of the profile-field holder layout as a final field. It offers
 * static factories that inflate holder_profile_field or bind to a view already inflated from it.
 * Overloads without a component supply DataBindingUtil's default one and forward to the versions
 * that call ViewDataBinding with the layout id. A concrete subclass resolves the radio button and
 * passes it to the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderProfileFieldBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  /**
   * radioButton arrives already resolved from the layout. _localFieldCount is the number of
   * observed fields the base class should track.
   */
  protected HolderProfileFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  /**
   * Inflates under root with the default component. If attachToRoot is false, root only provides
   * layout params and the caller adds the view.
   */
  @NonNull
  public static HolderProfileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderProfileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component-taking versions call inflateInternal with the holder_profile_field layout id
    // and the component as given.
    return ViewDataBinding.<HolderProfileFieldBinding>inflateInternal(inflater, R.layout.holder_profile_field, root, attachToRoot, component);
  }

  @NonNull
  public static HolderProfileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderProfileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root view is detached until the caller places
    // it.
    return ViewDataBinding.<HolderProfileFieldBinding>inflateInternal(inflater, R.layout.holder_profile_field, null, false, component);
  }

  /**
   * Wraps a view already inflated from holder_profile_field, using the default component.
   */
  public static HolderProfileFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderProfileFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being a HolderProfileFieldBinding.
    return (HolderProfileFieldBinding)bind(component, view, R.layout.holder_profile_field);
  }
}
