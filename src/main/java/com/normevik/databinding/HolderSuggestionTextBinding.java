/*
 * Data-binding base for holder_suggestion_text, whose only exposed view is suggestionText. Its
 * static inflate and bind factories fill in the default binding component where none is given.
 * They delegate to ViewDataBinding and cast the returned binding to this type.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderSuggestionTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionText;

  protected HolderSuggestionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView suggestionText) {
    // The superclass keeps the root and the count of observable local fields, and the subclass
    // passes in the TextView it resolved.
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionText = suggestionText;
  }

  @NonNull
  public static HolderSuggestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderSuggestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal takes care of attaching to parent when asked, so no addView step follows.
    return ViewDataBinding.<HolderSuggestionTextBinding>inflateInternal(inflater, R.layout.holder_suggestion_text, parent, attachToParent, component);
  }

  @NonNull
  public static HolderSuggestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderSuggestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderSuggestionTextBinding>inflateInternal(inflater, R.layout.holder_suggestion_text, null, false, component);
  }

  public static HolderSuggestionTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSuggestionTextBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast.
    return (HolderSuggestionTextBinding)bind(component, view, R.layout.holder_suggestion_text);
  }
}
