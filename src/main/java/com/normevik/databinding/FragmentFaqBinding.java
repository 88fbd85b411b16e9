/*
 * Declares the abstract binding for the fragment_faq layout, exposing its WebView. Static
 * factories inflate the layout or bind an already inflated view through the default binding
 * component.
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

public abstract class FragmentFaqBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView textFaq;

  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView textFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFaq = textFaq;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates R.layout.fragment_faq and returns the binding built for that layout
    // id.
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The view is expected to be the root of an inflated fragment_faq layout, since the layout id
   * passed here selects which binding is built.
   */
  public static FragmentFaqBinding bind(@NonNull View view) {
    return (FragmentFaqBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_faq);
  }
}
