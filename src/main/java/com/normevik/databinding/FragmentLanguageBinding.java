/*
 * Declares the abstract binding for fragment_language, exposing a RecyclerView and a TextView and
 * holding one bindable AppResource variable whose setter the concrete class provides. Static
 * factories inflate the layout or bind an existing view through the default binding component.
 * getAppResource returns the value last stored.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView languageRecycler;

  @NonNull
  public final android.widget.TextView titleLanguage;

  /**
   * Null until setAppResource runs; only the subclass setter writes it.
   */
  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView languageRecycler,
      android.widget.TextView titleLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRecycler = languageRecycler;
    this.titleLanguage = titleLanguage;
  }

  /**
   * FragmentLanguageBindingImpl stores the value, raises its dirty bit, notifies listeners and
   * schedules a rebind.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_language and returns its binding.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root of a fragment_language layout, since that layout id selects the binding
   * built.
   */
  public static FragmentLanguageBinding bind(@NonNull View view) {
    return (FragmentLanguageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_language);
  }
}
