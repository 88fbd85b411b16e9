/*
 * Declares the typed binding for the custom audio selector item. It holds the icConfirm ImageView
 * and the name TextView, plus a bindable audio entry, click listener and selected state. The
 * getters read the protected fields directly, and the setters are abstract so the subclass can
 * record which value changed and schedule a rebind. The inflate and bind overloads all resolve
 * item_custom_audio_selector, and the non-deprecated ones fill in the default binding component.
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

import com.galnevex.common.domain.explayer.AudioSelector;
import com.normevik.R;
import com.normevik.adapters.AudioSelectorAdapter;

public abstract class ItemCustomAudioSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icConfirm;

  @NonNull
  public final TextView name;

  @Bindable
  protected AudioSelector mAudioSelected;

  @Bindable
  protected AudioSelectorAdapter.OnAudioSelected mListener;

  @Bindable
  protected Boolean mSelected;

  /**
   * The views arrive in the order of the implementation's bindings array: icConfirm from slot 1,
   * then name from slot 2.
   */
  protected ItemCustomAudioSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icConfirm, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icConfirm = icConfirm;
    this.name = name;
  }

  public abstract void setAudioSelected(@Nullable AudioSelector audioSelected);

  @Nullable
  public AudioSelector getAudioSelected() {
    return mAudioSelected;
  }

  public abstract void setListener(@Nullable AudioSelectorAdapter.OnAudioSelected listener);

  @Nullable
  public AudioSelectorAdapter.OnAudioSelected getListener() {
    return mListener;
  }

  /**
   * Implementations must write mSelected, since getSelected returns that field as is, null
   * included.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemCustomAudioSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomAudioSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomAudioSelectorBinding>inflateInternal(inflater, R.layout.item_custom_audio_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomAudioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomAudioSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ItemCustomAudioSelectorBinding>inflateInternal(inflater, R.layout.item_custom_audio_selector, null, false, component);
  }

  public static ItemCustomAudioSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomAudioSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id and casts it to this type.
    return (ItemCustomAudioSelectorBinding)bind(component, view, R.layout.item_custom_audio_selector);
  }
}
