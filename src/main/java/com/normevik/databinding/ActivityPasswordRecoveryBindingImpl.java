/*
 * Builds the activity_password_recovery binding from an inflated tree by mapping a two-slot array,
 * the root ConstraintLayout at 0 and the included loading binding at 1, into fields. Pending work
 * is tracked in a dirty mask locked on this: invalidateAll and the loading binding's change
 * callback set bits, hasPendingBindings checks the mask and then the child, and executeBindings
 * clears it before running the child's bindings. The layout declares no variables, so the child is
 * the only thing rebound.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPasswordRecoveryBindingImpl extends ActivityPasswordRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains the loading include placed at slot 1; with no other mapped
        // ids the id table is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {com.normevik.R.layout.loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPasswordRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable field, id 0, handled by onFieldChange.
        super(bindingComponent, root, 1
            , (com.normevik.databinding.LoadingBinding) bindings[1]
            );
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 whole-layout bit, labelled null in the mapping; the child is
                // invalidated by its own call below.
                mDirtyFlags = 0x2L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding so both follow one owner.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.normevik.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.normevik.databinding.LoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all fields"
            case 0: {
                synchronized(this) {
                        // 0x1 records a change of the loading binding; nonzero field ids are
                        // ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens first, so a change raised during the child's pass leaves a bit
            // set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
