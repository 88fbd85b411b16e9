/*
 * Exposes the RecyclerView of the fragment_audio_config layout as a typed field and offers the
 * usual inflate and bind factories. Inflating creates a fresh tree and binding, bind wraps an
 * existing tree, and both use the default binding component.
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

public abstract class FragmentAudioConfigBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView accountLayout;

  /**
   * The single view is set once here by a subclass and never reassigned.
   */
  protected FragmentAudioConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView accountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
  }

  @NonNull
  public static FragmentAudioConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAudioConfigBinding>inflateInternal(inflater, R.layout.fragment_audio_config, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAudioConfigBinding bind(@NonNull View view) {
    return (FragmentAudioConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_audio_config);
  }
}
