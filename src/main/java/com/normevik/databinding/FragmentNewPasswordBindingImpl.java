/*
 * Connects the new-password screen's inflated views to the binding fields. The static tables give
 * each view a slot in the seven-entry array that mapBindings fills: slot 0 is the root, slots 1
 * and 2 are the two included layouts, and slots 3 to 6 are the views that have ids. The private
 * constructor then casts each slot into a superclass field. The screen declares no variables, so
 * all of its pending work comes from one dirty bit and from the two included bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to those
 * included bindings.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentNewPasswordBindingImpl extends FragmentNewPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 7 must match the count passed to mapBindings in the public constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Both includes hang under slot 0. The name, slot and layout arrays are matched by position,
    // so toolbar_back_button lands in slot 1 and password_requirements_layout in slot 2.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button", "password_requirements_layout"},
        new int[] {1, 2},
        new int[] {R.layout.toolbar_back_button, R.layout.password_requirements_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_password_description, 3);
    sViewsWithIds.put(R.id.etPassword, 4);
    sViewsWithIds.put(R.id.et_repeated_password, 5);
    sViewsWithIds.put(R.id.reset_password_button, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentNewPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked. The arguments follow the superclass
    // constructor's order, not slot order; for example, etPassword comes from slot 4 while the
    // description text comes from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (PasswordRequirementsLayoutBinding) bindings[2]
        , (android.widget.Button) bindings[6]
        , (ToolbarBackButtonBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each include as a child of this binding, so rebind requests from the includes go
    // through this binding.
    setContainedBinding(this.toolbarBackButton);
    setContainedBinding(this.passwordRequirementsLayout);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // This runs after the field initializers, so it replaces the all-ones value of mDirtyFlags
    // with 0x1 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the includes as well, so a full rebind refreshes the toolbar and the
    // requirements layout too.
    toolbarBackButton.invalidateAll();
    passwordRequirementsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flag is clear. Pending work in either include makes the
    // whole screen pending.
    if (toolbarBackButton.hasPendingBindings()) {
      return true;
    }
    if (passwordRequirementsLayout.hasPendingBindings()) {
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
    toolbarBackButton.setLifecycleOwner(lifecycleOwner);
    passwordRequirementsLayout.setLifecycleOwner(lifecycleOwner);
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
    // Nothing in this layout is bound directly; all view work happens inside the two included
    // bindings.
    executeBindingsOn(toolbarBackButton);
    executeBindingsOn(passwordRequirementsLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
