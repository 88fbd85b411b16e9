/*
 * Gives callers typed access to the search result holder layout: two auto-sizing tag texts and a
 * poster image stored in final fields. The inflate overloads all reach inflateInternal with
 * holder_vod_search. The overloads without a component use DataBindingUtil's default, and the
 * overloads without a parent inflate detached. bind turns an already inflated view of the same
 * layout into this type. The protected constructor is the only place the fields are set.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;
import com.normevik.widgets.AutoSizeTextView;

public abstract class HolderVodSearchBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizeTextView tag1;

  @NonNull
  public final AutoSizeTextView tag2;

  @NonNull
  public final ImageView vodImageView;

  /**
   * The views arrive already found and cast by the subclass. This constructor only stores them and
   * passes the tracked field count up.
   */
  protected HolderVodSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoSizeTextView tag1, AutoSizeTextView tag2, ImageView vodImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.vodImageView = vodImageView;
  }

  @NonNull
  public static HolderVodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still decides which layout params the new view receives.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderVodSearchBinding>inflateInternal(inflater, R.layout.holder_vod_search, root, attachToRoot, component);
  }

  @NonNull
  public static HolderVodSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to the overload that inflates with a null
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false returns a view the caller must add to a parent itself.
    return ViewDataBinding.<HolderVodSearchBinding>inflateInternal(inflater, R.layout.holder_vod_search, null, false, component);
  }

  public static HolderVodSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderVodSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a holder_vod_search layout, because that layout id
    // picks the binding class.
    return (HolderVodSearchBinding)bind(component, view, R.layout.holder_vod_search);
  }
}
