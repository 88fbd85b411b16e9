/*
 * Declares final handles to the seven views of a simple message dialog: title, message, two
 * buttons and their container layouts. It also declares the static entry points that inflate or
 * bind R.layout.dialog_simple_message through ViewDataBinding with the default binding component.
 * A subclass resolves the views and passes them in through the protected constructor.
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

public abstract class DialogSimpleMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button acceptButton;

  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.LinearLayout layoutButtons;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  /**
   * Only stores the views, which must already be resolved; the base constructor records the
   * component, the root and the count of observed fields first.
   */
  protected DialogSimpleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button acceptButton,
      android.widget.LinearLayout background,
      android.widget.Button cancelButton,
      android.widget.LinearLayout layoutButtons,
      android.widget.TextView message,
      android.widget.TextView title,
      android.widget.LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.background = background;
    this.cancelButton = cancelButton;
    this.layoutButtons = layoutButtons;
    this.message = message;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root acts as the parent for layout params and receives the new view only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogSimpleMessageBinding>inflateInternal(inflater, R.layout.dialog_simple_message, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  public static DialogSimpleMessageBinding bind(@NonNull View view) {
    // The cast narrows the general result of the base bind to this layout's binding type.
    return (DialogSimpleMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_simple_message);
  }
}
