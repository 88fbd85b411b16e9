/*
 * Fills FragmentChangeUsernameBinding from an eleven-slot array that mapBindings builds using a
 * table of view ids and one included back-button layout. The layout has no variables; the included
 * binding is the only observed field, at local id 0. Invalidation, pending checks, the lifecycle
 * owner and binding execution are all passed on to it, so both refresh in one pass.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normevik.R;

public class FragmentChangeUsernameBindingImpl extends FragmentChangeUsernameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slots are root at 0, title_toolbar at 1, the included binding at 2, and id-mapped views
    // at 3 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_back_button"},
        new int[] {2},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_toolbar, 1);
    sViewsWithIds.put(R.id.constraintContainer, 3);
    sViewsWithIds.put(R.id.tvWelcome, 4);
    sViewsWithIds.put(R.id.tvDescription, 5);
    sViewsWithIds.put(R.id.etOldPasswordLayout, 6);
    sViewsWithIds.put(R.id.etNewUsername, 7);
    sViewsWithIds.put(R.id.etConfirmPhone, 8);
    sViewsWithIds.put(R.id.etRepeatUsername, 9);
    sViewsWithIds.put(R.id.btSetNewData, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChangeUsernameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentChangeUsernameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read by the fixed numbers in the table above, for example btSetNewData from 10 and
    // tvWelcome from 4. The 1 counts the included binding as an observed field, and title_toolbar
    // is wrapped only if found.
    super(bindingComponent, root, 1
        , (Button) bindings[10]
        , (ConstraintLayout) bindings[3]
        , (TextInputLayout) bindings[8]
        , (TextInputEditText) bindings[7]
        , (TextInputLayout) bindings[6]
        , (TextInputEditText) bindings[9]
        , (bindings[1] != null) ? ToolbarBinding.bind((View) bindings[1]) : null
        , (ToolbarBackButtonBinding) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(this.toolbarBackButton);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full invalidation, and bit 0x1 means the included binding changed.
        mDirtyFlags = 0x2L;
    }
    toolbarBackButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included binding's pending work also counts, since executeBindings runs it.
    if (toolbarBackButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables in this layout, so the method returns true without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same owner, so any observation it makes follows this
    // fragment's lifecycle.
    toolbarBackButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBackButton((ToolbarBackButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBackButton(ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          // Marks the included binding dirty. Returning true makes the base class schedule a
          // rebind.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the included binding runs, so a change it reports meanwhile sets
      // a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBackButton);
  }
}
