/*
 * Maps the PIN edition layout into six slots: slot 0 is the root, slot 1 the included
 * pin_edition_layout, and slots 2 to 5 the views that have ids. The private constructor casts each
 * slot into a superclass field. No variables or observable fields exist, so setVariable and
 * onFieldChange always return false. One dirty bit under the instance lock marks pending work.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also forward to the
 * included binding.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentPinEditionBindingImpl extends FragmentPinEditionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 6 must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits directly under the root and fills slot 1.
    sIncludes.setIncludes(0,
        new String[] {"pin_edition_layout"},
        new int[] {1},
        new int[] {R.layout.pin_edition_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_pin_edition, 2);
    sViewsWithIds.put(R.id.modify_pin_layout, 3);
    sViewsWithIds.put(R.id.btnAccept, 4);
    sViewsWithIds.put(R.id.btn_delete, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPinEditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentPinEditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons come from slots 4 and 5 and the title from slot 2, so the argument order differs
    // from slot order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (PinEditionLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the include a child binding so its rebind requests go through this binding.
    setContainedBinding(this.pinEditionLayout);
    setRootTag(root);
    // Runs after the field initializer, replacing the all-ones value with 0x1 and scheduling the
    // first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    pinEditionLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked only when this binding is clean; pending work in the include still makes the screen
    // pending.
    if (pinEditionLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    pinEditionLayout.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared and then the include is bound; this layout has nothing of its own to
    // apply.
    executeBindingsOn(pinEditionLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
