/*
 * Abstract data binding for the dialog_delete_pin layout, with final references to its accept
 * button, cancel button and title text. inflate creates the tree and bind wraps an existing view,
 * each through the default DataBindingComponent, and a subclass supplies the views.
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

public abstract class DialogDeletePinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btAccept;

  @NonNull
  public final android.widget.Button btCancel;

  @NonNull
  public final android.widget.TextView title;

  protected DialogDeletePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btAccept,
      android.widget.Button btCancel,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.title = title;
  }

  @NonNull
  public static DialogDeletePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogDeletePinBinding>inflateInternal(inflater, R.layout.dialog_delete_pin, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeletePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses neither a parent nor attachment, so placing getRoot() in a hierarchy is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static DialogDeletePinBinding bind(@NonNull View view) {
    // Passing the layout id lets the library choose the binding class for the view; the result is
    // cast to this type.
    return (DialogDeletePinBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_delete_pin);
  }
}
