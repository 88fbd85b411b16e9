/*
 * Turns an inflated simple-message dialog view into a binding. mapBindings places the root and six
 * id-bearing views into a seven-slot array, and the private constructor casts each slot into a
 * field. With no variables or observed fields, rebinding only clears a dirty flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class DialogSimpleMessageBindingImpl extends DialogSimpleMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 6 come from these ids; slot 0, absent here, holds the LinearLayout passed as
    // background.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.layout_buttons, 4);
    sViewsWithIds.put(R.id.cancelButton, 5);
    sViewsWithIds.put(R.id.accept_button, 6);
  }

  public DialogSimpleMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogSimpleMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are read out of slot order to match the parent constructor; for example,
    // acceptButton comes from slot 6 but is passed first.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Clears the tag on the background view after mapping, then setRootTag stores this binding on
    // the root.
    this.background.setTag(null);
    setRootTag(root);
    // Starts dirty so that the first rebind is requested straight away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets one bit and asks the base class to schedule a rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no layout variables, so every variableId is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No values are bound, so executing bindings only resets the dirty state.
      mDirtyFlags = 0;
    }
  }

  /**
   * Overwritten with 0x1 during construction, because this initializer runs before the constructor
   * body calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
