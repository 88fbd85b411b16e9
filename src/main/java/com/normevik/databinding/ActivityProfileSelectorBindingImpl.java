/*
 * Wires the activity_profile_selector binding from an inflated tree: mapBindings fills three
 * slots, the root ConstraintLayout at 0, the toolbar binding at 1 and the loading binding at 2,
 * and the private constructor stores them. A dirty mask locked on this records pending work for
 * the toolbar (0x1), the loading layout (0x2) and the whole layout (0x4). executeBindings clears
 * it and runs the toolbar's pending bindings, then the loading layout's; with no layout variables
 * those children are all that gets rebound.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProfileSelectorBindingImpl extends ActivityProfileSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit directly under the root, slot 0: toolbar_back_button goes to slot 1
        // and loading to slot 2, in the same order as the two arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button", "loading"},
            new int[] {1, 2},
            new int[] {com.normevik.R.layout.toolbar_back_button, com.normevik.R.layout.loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProfileSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the loading binding and slot 1 to the toolbar because the parent
        // constructor takes loading first; the 2 declares local fields 0 and 1.
        super(bindingComponent, root, 2
            , (com.normevik.databinding.LoadingBinding) bindings[2]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[1]
            );
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit; both child bits are omitted because each child is
                // invalidated in the next lines.
                mDirtyFlags = 0x4L;
        }
        toolbarBackButton.invalidateAll();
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
        // Work in the own mask, the toolbar or the loading layout makes the answer true; the
        // children are checked outside the lock.
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBackButton.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag order, not the constructor order: 0 is the toolbar and 1
        // the loading layout.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBackButton((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.normevik.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all fields"
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.normevik.databinding.LoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 for the loading layout, set only when fieldId is 0.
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
            // The mask is cleared before either child runs, so changes made during the pass are
            // kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBackButton);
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
        flag 0 (0x1L): toolbarBackButton
        flag 1 (0x2L): loadingLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
