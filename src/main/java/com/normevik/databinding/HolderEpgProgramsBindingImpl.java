/*
 * Fills the epg programs row binding. mapBindings finds the recycler and the overlay by id and
 * stores them in a three-slot array whose slot 0 is the FrameLayout root. The constructor casts
 * slots 1 and 2 onto the superclass fields. Nothing is bound, so a rebind only clears the dirty
 * flags.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderEpgProgramsBindingImpl extends HolderEpgProgramsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to HorizontalRecyclerView and slot 2 to a plain View. Changing a slot
        // here needs the same change in the constructor.
        sViewsWithIds.put(R.id.epg_channel_programs, 1);
        sViewsWithIds.put(R.id.epg_channel_programs_overlay, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to one bit.
     * executeBindings later sets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderEpgProgramsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HolderEpgProgramsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the superclass parameters: the recycler first, then the
        // overlay.
        super(bindingComponent, root, 0
            , (com.normevik.common.ui.HorizontalRecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag records this binding on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Zero means nothing is pending, and no child binding exists to consult.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
