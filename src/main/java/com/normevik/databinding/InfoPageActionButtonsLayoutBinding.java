/*
 * Gives callers typed access to the info page action row: an add-to-list image, a download image
 * with its percentage text, and trailer and watch-now buttons. The views are stored in final
 * fields by the protected constructor, which a subclass calls after finding them. Every inflate
 * overload ends in inflateInternal with info_page_action_buttons_layout. The shorter overloads
 * supply the default component, and the parentless ones inflate detached and unattached. bind
 * wraps a view already inflated from this layout.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class InfoPageActionButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToMyListButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final Button trailerButton;

  @NonNull
  public final Button watchNowButton;

  /**
   * The constructor takes the views in the same order a subclass casts them. Swapping two
   * arguments of the same type, such as the two buttons, would compile but put the wrong view in
   * each field.
   */
  protected InfoPageActionButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addToMyListButton, ImageView downloadButton, TextView downloadPercentage, Button trailerButton, Button watchNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyListButton = addToMyListButton;
    this.downloadButton = downloadButton;
    this.downloadPercentage = downloadPercentage;
    this.trailerButton = trailerButton;
    this.watchNowButton = watchNowButton;
  }

  @NonNull
  public static InfoPageActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPageActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides the layout params. The new view joins root only when attachToRoot is true.
    return ViewDataBinding.<InfoPageActionButtonsLayoutBinding>inflateInternal(inflater, R.layout.info_page_action_buttons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoPageActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPageActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned view has no parent, so the caller must add it to a container.
    return ViewDataBinding.<InfoPageActionButtonsLayoutBinding>inflateInternal(inflater, R.layout.info_page_action_buttons_layout, null, false, component);
  }

  public static InfoPageActionButtonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoPageActionButtonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view must be the root of an
    // info_page_action_buttons_layout layout.
    return (InfoPageActionButtonsLayoutBinding)bind(component, view, R.layout.info_page_action_buttons_layout);
  }
}
