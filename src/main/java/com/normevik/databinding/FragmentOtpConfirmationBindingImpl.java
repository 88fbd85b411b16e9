/*
 * Maps the OTP confirmation layout into an eleven-slot array and hands the slots to the superclass
 * fields: slot 0 is the root, slot 1 the included toolbar, and slots 2 to 10 the views that have
 * ids. No variables or observable fields exist, so setVariable and onFieldChange always return
 * false. One dirty bit, set under the instance lock, records pending work. The included toolbar
 * binding is invalidated, queried, given the lifecycle owner and executed alongside this one.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentOtpConfirmationBindingImpl extends FragmentOtpConfirmationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 11 must agree with the count given to mapBindings. The digit inputs occupy slots 3 through 8
    // in order.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The toolbar include sits directly under the root (slot 0) and fills slot 1.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.otp_confirmation_message, 2);
    sViewsWithIds.put(R.id.code_digit1, 3);
    sViewsWithIds.put(R.id.code_digit2, 4);
    sViewsWithIds.put(R.id.code_digit3, 5);
    sViewsWithIds.put(R.id.code_digit4, 6);
    sViewsWithIds.put(R.id.code_digit5, 7);
    sViewsWithIds.put(R.id.code_digit6, 8);
    sViewsWithIds.put(R.id.bt_confirm_code, 9);
    sViewsWithIds.put(R.id.not_receive_otp_message, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentOtpConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentOtpConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button comes from slot 9 and the texts from slots 10 and 2, so the argument order
    // differs from slot order. A wrong index throws ClassCastException, or, where two views share
    // a type, silently swaps them.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (com.normevik.widgets.CustomEditText) bindings[3]
        , (com.normevik.widgets.CustomEditText) bindings[4]
        , (com.normevik.widgets.CustomEditText) bindings[5]
        , (com.normevik.widgets.CustomEditText) bindings[6]
        , (com.normevik.widgets.CustomEditText) bindings[7]
        , (com.normevik.widgets.CustomEditText) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (ToolbarBackButtonBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the toolbar a child binding so its rebind requests go through this binding.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    // Runs after the field initializer, replacing the all-ones flag value with 0x1 and scheduling
    // the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding uses. It is written under the same lock that
      // hasPendingBindings and executeBindings take.
      mDirtyFlags = 0x1L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding is clean; the toolbar's pending work still counts as pending
    // for the screen.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected and nothing is stored.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same owner, so any lifecycle-aware bindings inside it follow
    // this screen.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flag is cleared first and the toolbar is then bound. This layout has no expressions of
    // its own to apply.
    executeBindingsOn(toolbarLayout);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Zero means no
   * bind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
