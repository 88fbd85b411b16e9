/*
 * Turns an inflated activity_new_password tree into the typed fields of its parent: mapBindings
 * fills a 14-slot array from the include and id tables built in the static block, and the private
 * constructor casts each slot into place. A dirty mask, guarded by synchronizing on this, records
 * pending work; invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. The layout declares no variables, so a rebind only runs the pending
 * bindings of the two included layouts, the back-button toolbar and the password requirements.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityNewPasswordBindingImpl extends ActivityNewPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Included layouts are keyed by the slot of the view that contains them: the root at slot
        // 0 holds toolbar_back_button, stored at slot 3, and the view at slot 1 holds
        // password_requirements_layout, stored at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button"},
            new int[] {3},
            new int[] {com.normevik.R.layout.toolbar_back_button});
        sIncludes.setIncludes(1, 
            new String[] {"password_requirements_layout"},
            new int[] {4},
            new int[] {com.normevik.R.layout.password_requirements_layout});
        // Maps view ids to array slots so mapBindings puts each view where the constructor reads
        // it; for example btResetPassword at 13 becomes the Button cast from bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_toolbar, 2);
        sViewsWithIds.put(R.id.tvWelcome, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.etOldPasswordLayout, 7);
        sViewsWithIds.put(R.id.etOldPassword, 8);
        sViewsWithIds.put(R.id.etNewPasswordLayout, 9);
        sViewsWithIds.put(R.id.etNewPassword, 10);
        sViewsWithIds.put(R.id.etConfirmPasswordLayout, 11);
        sViewsWithIds.put(R.id.etConfirmPassword, 12);
        sViewsWithIds.put(R.id.btResetPassword, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must cover every slot read below, indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable fields, ids 0 and 1, matching the two cases of
        // onFieldChange; the title toolbar is bound only when slot 2 holds a view.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.normevik.databinding.PasswordRequirementsLayoutBinding) bindings[4]
            , bindings[2] != null ? com.normevik.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.constraintContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings as contained makes their rebind requests go through
        // this binding rather than being scheduled on their own.
        setContainedBinding(this.requirementsLayout);
        setContainedBinding(this.toolbarBackButton);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4, the bit the flag mapping lists as null, replaces the mask rather
                // than OR-ing into it; the child bits 0x1 and 0x2 are not set because both
                // children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        toolbarBackButton.invalidateAll();
        requirementsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this mask is nonzero or either included binding still has work; the
            // children are asked only after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        if (requirementsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBackButton.setLifecycleOwner(lifecycleOwner);
        requirementsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is toolbarBackButton and 1 is requirementsLayout; any other id returns
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBackButton((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
            case 1 :
                return onChangeRequirementsLayout((com.normevik.databinding.PasswordRequirementsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all fields"
            case 0: {
                synchronized(this) {
                        // Bit 0x1 keeps hasPendingBindings true until the next executeBindings; a
                        // nonzero fieldId is ignored and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRequirementsLayout(com.normevik.databinding.PasswordRequirementsLayoutBinding RequirementsLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Same rule with bit 0x2 for the requirements layout.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before running the children means a change that arrives during the pass
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBackButton);
        executeBindingsOn(requirementsLayout);
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything and reports it as handled.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBackButton
        flag 1 (0x2L): requirementsLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
