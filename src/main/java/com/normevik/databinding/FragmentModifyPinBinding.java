/*
 * Abstract binding for the fragment_modify_pin layout. It holds final references to the two PIN
 * input fields with their wrapping layouts, the welcome text, the change button and a container,
 * plus one bindable AppResource variable. The subclass implements setAppResource, while
 * getAppResource reads the shared protected field directly. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_modify_pin, and bind overloads end in the
 * inherited layout-id lookup.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

public abstract class FragmentModifyPinBinding extends ViewDataBinding {
  @NonNull
  public final Button btChangePin;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextInputEditText etModifyPin;

  @NonNull
  public final TextInputEditText etModifyPin2;

  @NonNull
  public final TextInputLayout etModifyPinLayout;

  @NonNull
  public final TextInputLayout etModifyPinLayout2;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Written only by the subclass's setAppResource, so it stays null until a caller sets it.
   */
  @Bindable
  protected AppResource mAppResource;

  /**
   * The subclass passes 0 as _localFieldCount because it observes no fields.
   */
  protected FragmentModifyPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChangePin, ConstraintLayout constraintContainer, TextInputEditText etModifyPin,
      TextInputEditText etModifyPin2, TextInputLayout etModifyPinLayout,
      TextInputLayout etModifyPinLayout2, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangePin = btChangePin;
    this.constraintContainer = constraintContainer;
    this.etModifyPin = etModifyPin;
    this.etModifyPin2 = etModifyPin2;
    this.etModifyPinLayout = etModifyPinLayout;
    this.etModifyPinLayout2 = etModifyPinLayout2;
    this.tvWelcome = tvWelcome;
  }

  /**
   * The subclass also reaches this through setVariable with variable id 1.
   */
  public abstract void setAppResource(@Nullable AppResource appResource);

  @Nullable
  public AppResource getAppResource() {
    // Returns whatever was last set, or null.
    return mAppResource;
  }

  @NonNull
  public static FragmentModifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root also supplies its layout
    // params.
    return ViewDataBinding.<FragmentModifyPinBinding>inflateInternal(inflater, R.layout.fragment_modify_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentModifyPinBinding>inflateInternal(inflater, R.layout.fragment_modify_pin, null, false, component);
  }

  public static FragmentModifyPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_modify_pin inflation.
    return (FragmentModifyPinBinding)bind(component, view, R.layout.fragment_modify_pin);
  }
}
