/*
 * Concrete binding for the recording layout. A static table maps the included toolbar and two view
 * ids to array slots, and the public constructor walks the inflated tree once to fill them. The
 * private constructor then passes each slot to the parent's final fields. After construction,
 * invalidation, lifecycle owner and rebinding are forwarded to the included toolbar binding, while
 * a dirty-flag word records pending work. The layout declares no variables, so a rebind only
 * clears the flags and runs the child.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityRecordingBindingImpl extends ActivityRecordingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total: index 0 is the root, 1 the included toolbar binding, and 2 and 3
        // the views found by id. This count must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include lives directly under the root at index 0, and its binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button"},
            new int[] {1},
            new int[] {R.layout.toolbar_back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_title, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inline because a constructor's call to this(...) must come first. The
        // private constructor therefore receives the slots already filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely the included toolbar binding, which
        // onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can then store this binding on
        // the view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarBackButton);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than or-ing, leaves only flag 1 (the whole-layout flag) set.
                // Flag 0 is dropped because the child is invalidated directly on the next line.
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
        // Pending work in the child counts too, so a clean parent with a dirty toolbar still
        // reports true.
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Any child field id other than 0 is ignored and reported as irrelevant by returning false.
     */
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the toolbar as changed. Returning true reports the change to the
                        // base class as one that needs handling.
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the pass sets them again and causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBackButton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted and nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
