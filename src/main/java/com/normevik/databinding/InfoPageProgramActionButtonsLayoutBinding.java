/*
 * Gives callers typed access to the program info page action row. It adds a secondary action
 * button to the add-to-list image, the download image with its percentage text, and the trailer
 * and watch-now buttons. The protected constructor stores all six views in final fields after a
 * subclass finds and casts them. The inflate overloads all reach inflateInternal with
 * info_page_program_action_buttons_layout, and the shorter ones fill in the default component and
 * a detached parent. bind turns an already inflated view of this layout into this type.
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

public abstract class InfoPageProgramActionButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToMyListButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final Button trailerButton;

  @NonNull
  public final Button watchNowButton;

  /**
   * Three arguments are Buttons, so an out-of-order call compiles but binds the wrong buttons. A
   * subclass must pass them as secondary, trailer, then watch-now.
   */
  protected InfoPageProgramActionButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addToMyListButton, ImageView downloadButton, TextView downloadPercentage, Button secondaryActionButton, Button trailerButton, Button watchNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyListButton = addToMyListButton;
    this.downloadButton = downloadButton;
    this.downloadPercentage = downloadPercentage;
    this.secondaryActionButton = secondaryActionButton;
    this.trailerButton = trailerButton;
    this.watchNowButton = watchNowButton;
  }

  @NonNull
  public static InfoPageProgramActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPageProgramActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root decides the layout params. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<InfoPageProgramActionButtonsLayoutBinding>inflateInternal(inflater, R.layout.info_page_program_action_buttons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoPageProgramActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload that inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPageProgramActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must attach the returned row to a container itself.
    return ViewDataBinding.<InfoPageProgramActionButtonsLayoutBinding>inflateInternal(inflater, R.layout.info_page_program_action_buttons_layout, null, false, component);
  }

  public static InfoPageProgramActionButtonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoPageProgramActionButtonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an info_page_program_action_buttons_layout layout, since that
    // layout id selects which binding class is built.
    return (InfoPageProgramActionButtonsLayoutBinding)bind(component, view, R.layout.info_page_program_action_buttons_layout);
  }
}
