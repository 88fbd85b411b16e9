/*
 * Concrete binding for the remember layout. Static tables place the root in slot 0, the included
 * loading layout in slot 2 and seven views by id in slots 1 and 3 to 8. The public constructor
 * fills a nine-slot array from the view tree, and the private constructor hands each slot to the
 * parent's matching field. Only the loading binding is registered as a child, so invalidation,
 * pending checks, lifecycle owner and rebinds cascade to it alone. The toolbar is bound once
 * during construction and is not refreshed by these methods.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityRememberBindingImpl extends ActivityRememberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 for the root, 2 for the loading include, and the remaining seven for views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Only the loading layout is declared as an include; the toolbar gets slot 1 through its
        // view id below instead.
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {2},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.constraintContainer, 3);
        sViewsWithIds.put(R.id.constraintRemember, 4);
        sViewsWithIds.put(R.id.tvWelcome, 5);
        sViewsWithIds.put(R.id.tvtextNewUser, 6);
        sViewsWithIds.put(R.id.etEmail, 7);
        sViewsWithIds.put(R.id.btSend, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRememberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the nine-slot array first, since the this(...) call must be the constructor's
        // first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRememberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loading binding, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (com.normevik.databinding.LoadingBinding) bindings[2]
            , (bindings[1] != null) ? com.normevik.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the loading binding a child, so its changes reach onFieldChange and its rebinds
        // run inside this one.
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every field, including the toolbar, is set before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit (0x2). The loading child is invalidated directly
                // on the next line.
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
        // A loading binding with pending work keeps this binding pending as well.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding does not receive the owner; only the loading child is updated.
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
    /**
     * Only child field id 0 counts as a change; any other id returns false.
     */
    private boolean onChangeLoadingLayout(com.normevik.databinding.LoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0 (0x1) records that the loading child changed.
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
            // Cleared before running the child, so a change made during that pass sets the flags
            // again and triggers another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id returns true and nothing is kept.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
