/*
 * Declares the abstract binding for the fragment_help layout, exposing its RecyclerView. Static
 * factories inflate the layout or bind an existing view through the default binding component.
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

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView helpLayout;

  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView helpLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpLayout = helpLayout;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_help and returns the binding created for it.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is not attached to any ViewGroup.
    return inflate(inflater, null, false);
  }

  /**
   * The view should be the root of a fragment_help layout, because that layout id decides which
   * binding is built.
   */
  public static FragmentHelpBinding bind(@NonNull View view) {
    return (FragmentHelpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_help);
  }
}
