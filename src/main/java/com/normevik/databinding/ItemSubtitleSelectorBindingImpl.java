/*
 * Pushes the two variables into the label: the AudioSelector's name becomes its text, and the
 * selection flag chooses between the accent color and white. Each setter stores its value, sets a
 * bit in mDirtyFlags, notifies property observers and requests a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the outputs whose inputs
 * changed. Bit 0x1 marks the flag, 0x2 marks the selector, and 0x4, set by invalidateAll, forces
 * both outputs.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class ItemSubtitleSelectorBindingImpl extends ItemSubtitleSelectorBinding {

    /**
     * Maps the label's id to slot 1 of the bindings array; the root container takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSubtitleSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSubtitleSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.subtitleButtonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone already selects both outputs in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 is the one setSelected notifies, and id 6 is the one setSubtitleSelected notifies.
        // A value of the wrong type fails the cast with a ClassCastException, and any other id
        // returns false so the caller knows the value was not applied.
        if (5 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setSubtitleSelected((com.galnevex.common.domain.explayer.AudioSelector) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a binding pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSubtitleSelected(@Nullable com.galnevex.common.domain.explayer.AudioSelector SubtitleSelected) {
        this.mSubtitleSelected = SubtitleSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a setter that runs while views are
        // being updated marks a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null flag into false, so a null flag shows white.
        boolean selected = safeUnbox(mSelected);
        // Mask 0x6 covers the selector bit and the invalidate bit. For example, after only
        // setSubtitleSelected the flags are 0x2: 0x2 & 0x6 is nonzero, so the text is updated,
        // while 0x2 & 0x5 is zero, so the color is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, mSubtitleSelected != null ? mSubtitleSelected.getName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // True picks colorAccent; false or null picks white.
            this.name.setTextColor(getColorFromResource(this.name, selected ? R.color.colorAccent : R.color.white));
        }
    }
}
