/*
 * Abstract data binding for the cancel_button_with_text layout, giving final fields for the icon,
 * its container and the label. Instances come from inflate, which creates the view tree, or from
 * bind, which wraps an existing one; both use the default DataBindingComponent, and a subclass
 * supplies the view references.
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

public abstract class CancelButtonWithTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cancelButton;

  @NonNull
  public final android.widget.LinearLayout cancelButtonContainer;

  @NonNull
  public final android.widget.TextView cancelText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, forwarded unchanged
   * to ViewDataBinding.
   */
  protected CancelButtonWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cancelButton,
      android.widget.LinearLayout cancelButtonContainer,
      android.widget.TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cancelButtonContainer = cancelButtonContainer;
    this.cancelText = cancelText;
  }

  @NonNull
  public static CancelButtonWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CancelButtonWithTextBinding>inflateInternal(inflater, R.layout.cancel_button_with_text, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelButtonWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static CancelButtonWithTextBinding bind(@NonNull View view) {
    return (CancelButtonWithTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cancel_button_with_text);
  }
}
