/*
 * Concrete code-validation binding that fills 14 view slots. The toolbar back-button layout is
 * included at slot 2 under the root in slot 0, and a second toolbar view in slot 1 is wrapped
 * separately with ToolbarBinding.bind. There are no variables. Rebinding clears this binding's
 * bits and passes invalidation, pending checks, the lifecycle owner and execution on to
 * toolbarBackButton. When that child reports field 0, bit 0x1 is set.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentValidateCodeBindingImpl extends FragmentValidateCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the slot count; the include's parent is slot 0, the root, and its binding goes to
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button"},
            new int[] {2},
            new int[] {com.normevik.R.layout.toolbar_back_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are the root, the separately wrapped toolbar view and the include, so id
        // lookups start at 3.
        sViewsWithIds.put(com.normevik.R.id.validate_code_title, 3);
        sViewsWithIds.put(com.normevik.R.id.validate_code_description, 4);
        sViewsWithIds.put(com.normevik.R.id.otp_layout, 5);
        sViewsWithIds.put(com.normevik.R.id.code_digit1, 6);
        sViewsWithIds.put(com.normevik.R.id.code_digit2, 7);
        sViewsWithIds.put(com.normevik.R.id.code_digit3, 8);
        sViewsWithIds.put(com.normevik.R.id.code_digit4, 9);
        sViewsWithIds.put(com.normevik.R.id.code_digit5, 10);
        sViewsWithIds.put(com.normevik.R.id.code_digit6, 11);
        sViewsWithIds.put(com.normevik.R.id.validate_coded_button, 12);
        sViewsWithIds.put(com.normevik.R.id.tv_send_sms_again, 13);
    }
    // views
    @Nullable
    private final com.normevik.databinding.ToolbarBinding mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public FragmentValidateCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 14-slot array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentValidateCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is toolbarBackButton, which is local field 0 in
        // onFieldChange; the arguments follow the parent's parameter order.
        super(bindingComponent, root, 1
            , (com.normevik.widgets.CustomEditText) bindings[6]
            , (com.normevik.widgets.CustomEditText) bindings[7]
            , (com.normevik.widgets.CustomEditText) bindings[8]
            , (com.normevik.widgets.CustomEditText) bindings[9]
            , (com.normevik.widgets.CustomEditText) bindings[10]
            , (com.normevik.widgets.CustomEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            );
        // If slot 1 is empty, mboundView1 stays null. It is not registered as contained, so the
        // invalidate, pending and execute methods below never touch it.
        this.mboundView1 = (bindings[1] != null) ? com.normevik.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        // Registers only the included back-button binding as a child of this one.
        setContainedBinding(this.toolbarBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, which marks a full rebind with no variable
                // behind it.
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
        // Also pending when the included toolbar has unbound work, even if this binding's own
        // flags are clear.
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included layout so both observe the same lifecycle.
        toolbarBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBackButton((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        // Only field id 0 from the child marks this binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, the pass clears the bits and runs the child's
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBackButton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
