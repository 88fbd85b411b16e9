/*
 * Exposes the WebView of fragment_terms_and_conditions as a final field. It provides the standard
 * ways to obtain the binding: inflate the layout, optionally into a parent, or bind a root view
 * that was already inflated from it.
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

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView textConditions;

  protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView textConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textConditions = textConditions;
  }

  /**
   * attachToRoot decides whether the new view is added to root; root may be null.
   */
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentTermsAndConditionsBinding bind(@NonNull View view) {
    return (FragmentTermsAndConditionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_and_conditions);
  }
}
