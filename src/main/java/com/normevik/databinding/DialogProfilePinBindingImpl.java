/*
 * Builds the profile PIN dialog binding from an inflated view. mapBindings fills an array whose
 * slots are chosen by sViewsWithIds, and the private constructor casts each slot into the matching
 * field of the parent class. No variables are declared and no fields are observed, so the rebind
 * cycle only sets and clears one dirty bit.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class DialogProfilePinBindingImpl extends DialogProfilePinBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is not in this table and holds
    // the LinearLayout stored as background.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBackground, 1);
    sViewsWithIds.put(R.id.pin_dialog_title, 2);
    sViewsWithIds.put(R.id.pin_dialog_message, 3);
    sViewsWithIds.put(R.id.alert_pin_digit1, 4);
    sViewsWithIds.put(R.id.alert_pin_digit2, 5);
    sViewsWithIds.put(R.id.alert_pin_digit3, 6);
    sViewsWithIds.put(R.id.alert_pin_digit4, 7);
    sViewsWithIds.put(R.id.delete_pin_button, 8);
    sViewsWithIds.put(R.id.dialog_pin_accept, 9);
    sViewsWithIds.put(R.id.dialog_pin_close, 10);
  }

  public DialogProfilePinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array length, slots 0 through 10, one more than the ten ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogProfilePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the id table, not the field order: slot 1 holds titleBackground, yet it is
    // passed last. The 0 is the count of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // Clears the tag on the background view once it has been mapped, then setRootTag records this
    // binding on the root.
    this.background.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once so that a first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no variables whose changes need separate tracking.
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
    // This layout has no variables, so any id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does; hasPendingBindings then reports false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  /**
   * Field initializers run before the constructor body, so this all-ones value is replaced by 0x1
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
