/*
 * Typed holder for fragment_terms_of_use, exposing a WebView and the nested
 * ToolbarBackButtonBinding of an included layout as final fields set once in the constructor.
 * Instances come from inflating the layout or from binding a root view already inflated from it.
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

public abstract class FragmentTermsOfUseBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a view; its fields give access to the views inside that
   * include.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  @NonNull
  public final android.webkit.WebView webView;

  protected FragmentTermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBackButtonBinding toolbarLayout,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTermsOfUseBinding>inflateInternal(inflater, R.layout.fragment_terms_of_use, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTermsOfUseBinding bind(@NonNull View view) {
    return (FragmentTermsOfUseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_of_use);
  }
}
