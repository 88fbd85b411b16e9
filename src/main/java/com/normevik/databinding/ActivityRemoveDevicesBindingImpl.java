/*
 * Concrete binding for the remove-devices layout, wiring two included child bindings (back-button
 * toolbar and loading) plus two views found by id. A five-slot array filled from the view tree
 * feeds the private constructor, which registers both children. Invalidation, pending checks,
 * lifecycle owner and rebinds then fan out to both children in the same order. Three dirty bits
 * track the state: one per child and one for a whole-layout refresh. With no variables, a rebind
 * only clears the bits and runs the children.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityRemoveDevicesBindingImpl extends ActivityRemoveDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 for the root, 1 and 2 for the includes, and 3 and 4 for the title and the
        // list.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under the root (index 0). The toolbar_back_button binding goes to slot
        // 1 and the loading binding to slot 2, in matching array positions.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button", "loading"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_back_button, R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleDevices, 3);
        sViewsWithIds.put(R.id.layout_devices, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRemoveDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five-slot array is computed inside the this(...) argument, since delegation must
        // come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRemoveDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per child. The onFieldChange switch treats loading as
        // field 0 and the back button as field 1.
        super(bindingComponent, root, 2
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.normevik.databinding.LoadingBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Both children are registered so their changes reach onFieldChange and their rebinds run
        // within this binding.
        setContainedBinding(this.backButtonLayout);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invoked only after both children are registered and all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the whole-layout bit (0x4) remains set; the two child bits are dropped.
                // Each child is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        backButtonLayout.invalidateAll();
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
        // Returns true as soon as either child has pending work, checking the back button first.
        if (backButtonLayout.hasPendingBindings()) {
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
        backButtonLayout.setLifecycleOwner(lifecycleOwner);
        // Both children receive the same owner, so they observe data with this binding's
        // lifecycle.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects the handler: 0 goes to the loading child and 1 to the back
        // button; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.normevik.databinding.LoadingBinding) object, fieldId);
            case 1 :
                return onChangeBackButtonLayout((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.normevik.databinding.LoadingBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Loading changes set bit 0 (0x1). Only child field id 0 counts.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackButtonLayout(com.normevik.databinding.ToolbarBackButtonBinding BackButtonLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Back-button changes set bit 1 (0x2), kept separate from the loading bit.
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
            // Clearing happens before either child runs, so a change during the pass sets bits
            // again and leads to another rebind.
            mDirtyFlags = 0;
        }
        // Children are rebound in a fixed order: the back button first, then loading.
        executeBindingsOn(backButtonLayout);
        executeBindingsOn(loadingLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; any id is accepted and ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLayout
        flag 1 (0x2L): backButtonLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
