/*
 * Concrete binding for the recordings settings layout. The static tables assign the root to slot
 * 0, the included toolbar to slot 1 and the list to slot 2. The public constructor fills a
 * three-slot array from the view tree and passes it to the private constructor, which wires the
 * parent fields and registers the toolbar as a child binding. Afterwards, invalidation, pending
 * checks, lifecycle owner and rebinds all cascade to that child. A dirty-flag word tracks only
 * child changes and a whole-layout refresh.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityRecordingsSettingsBindingImpl extends ActivityRecordingsSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root, included toolbar and recyclerview. The count must equal the size
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares the toolbar_back_button include under the root (index 0) and maps its binding
        // to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button"},
            new int[] {1},
            new int[] {R.layout.toolbar_back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecordingsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run inside the this(...) argument, because the delegating call has to
        // be the constructor's first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar child, which appears as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar so its changes reach onFieldChange and it shares this binding's
        // lifecycle owner.
        setContainedBinding(this.toolbarBackButton);
        setRootTag(root);
        // Requests the first rebind only once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the whole-layout bit alone. The child is refreshed by
                // its own invalidateAll on the next line.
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
        // A dirty child keeps this binding pending even when its own flags are zero.
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included toolbar observing data with the same lifecycle
        // as this binding.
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
     * Only child field id 0 is acted on; other ids return false.
     */
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Records the toolbar change in flag 0 (0x1).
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
            // Cleared before the child pass, so changes during executeBindingsOn set new flags and
            // lead to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBackButton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything, since the layout defines none.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
