/*
 * Concrete binding for the login layout. mapBindings fills an 18-slot array from two static
 * tables: the loading layout is included under the root at slot 2, and sixteen views found by id
 * take slot 1 and slots 3 to 17. The constructor casts each slot into the base fields, wraps slot
 * 1 in a ToolbarBinding and keeps the root in a private field. Only the loading binding is a
 * contained child. mDirtyFlags is guarded by the object's lock and tracks the loading binding's
 * changes (0x1) and full rebinds (0x2).
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 slots are the root at 0, one include at 2, and sixteen views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {2},
            new int[] {com.normevik.R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id rather than as an include, so slot 1 holds a plain View that
        // the constructor binds itself.
        sViewsWithIds.put(com.normevik.R.id.toolbar, 1);
        sViewsWithIds.put(com.normevik.R.id.constraintContainer, 3);
        sViewsWithIds.put(com.normevik.R.id.constraintWelcome, 4);
        sViewsWithIds.put(com.normevik.R.id.tvWelcome, 5);
        sViewsWithIds.put(com.normevik.R.id.tvWelcomeDescription, 6);
        sViewsWithIds.put(com.normevik.R.id.etUser, 7);
        sViewsWithIds.put(com.normevik.R.id.etPasswordLayout, 8);
        sViewsWithIds.put(com.normevik.R.id.etPassword, 9);
        sViewsWithIds.put(com.normevik.R.id.btLogin, 10);
        sViewsWithIds.put(com.normevik.R.id.btSignUp, 11);
        sViewsWithIds.put(com.normevik.R.id.tvLoginForgot, 12);
        sViewsWithIds.put(com.normevik.R.id.accessISP, 13);
        sViewsWithIds.put(com.normevik.R.id.constraintAreYouNew, 14);
        sViewsWithIds.put(com.normevik.R.id.tvQuestionNewUser, 15);
        sViewsWithIds.put(com.normevik.R.id.tvtextNewUser, 16);
        sViewsWithIds.put(com.normevik.R.id.btRegister, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must match the slot count used by both static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 covers only the loading binding. The toolbar slot is wrapped
        // with ToolbarBinding.bind when non-null and left null otherwise.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (com.normevik.databinding.LoadingBinding) bindings[2]
            , bindings[1] != null ? com.normevik.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        // The root is cast here because the base class has no field for it. Its tag is then
        // cleared after mapBindings used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the loading binding is registered. The toolbar binding is not, so it is never
        // invalidated, checked or executed from this class.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and assigning it drops any earlier 0x1 from the
                // loading child.
                mDirtyFlags = 0x2L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // If the flags are 0 and the loading binding has nothing pending, the method returns
            // false.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Only the loading binding receives the owner; the toolbar binding is not given it.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading binding, is known here. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.normevik.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.normevik.databinding.LoadingBinding LoadingLayout, int fieldId) {
        // Field id 0 sets 0x1. If the flags were 0x2, they become 0x3.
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
            // Flags are cleared before the loading binding runs, so a change it reports during
            // execution is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
