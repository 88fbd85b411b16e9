/*
 * Concrete binding for fragment_modify_pin. It has no includes, so the id table alone tells
 * mapBindings to place seven named views in slots 1 to 7, which the constructor hands to the
 * superclass in its parameter order. The one variable, appResource, is accepted through
 * setVariable and simply stored. executeBindings only clears the dirty bits because no view reads
 * that variable.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentModifyPinBindingImpl extends FragmentModifyPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so the table is null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view's slot is fixed here; for example, tvWelcome sits at 2 and btChangePin at 7.
        sViewsWithIds.put(com.normevik.R.id.constraintContainer, 1);
        sViewsWithIds.put(com.normevik.R.id.tvWelcome, 2);
        sViewsWithIds.put(com.normevik.R.id.etModifyPinLayout, 3);
        sViewsWithIds.put(com.normevik.R.id.etModifyPin, 4);
        sViewsWithIds.put(com.normevik.R.id.etModifyPinLayout2, 5);
        sViewsWithIds.put(com.normevik.R.id.etModifyPin2, 6);
        sViewsWithIds.put(com.normevik.R.id.btChangePin, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentModifyPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentModifyPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones. This replaces it with bit 1 alone, which keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so callers can tell the variable was not applied.
        boolean variableSet = true;
        // variable id 1 is appResource
        if (1 == variableId) {
            setAppResource((com.galnevex.common.domain.styles.AppResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource AppResource) {
        // Only stores the reference that getAppResource returns; no dirty bit is set and no rebind
        // is requested.
        this.mAppResource = AppResource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appResource
        flag 1 (0x2L): null
    flag mapping end*/
}
