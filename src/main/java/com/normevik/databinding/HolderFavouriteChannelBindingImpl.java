/*
 * Connects the favourite-channel holder layout to its views with no data expressions. The id table
 * assigns the five identified views to slots 1 to 5 of the array mapBindings fills, and the root
 * FrameLayout comes from slot 0. A one-bit dirty flag tracks whether a scheduled rebind is still
 * outstanding.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderFavouriteChannelBindingImpl extends HolderFavouriteChannelBinding {

    /**
     * Slot numbers here are the indices the private constructor reads. The fixed root slot 0 is
     * why the numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favourite_channel_button, 1);
        sViewsWithIds.put(R.id.favourite_channel_holder, 2);
        sViewsWithIds.put(R.id.favourite_channel_layout, 3);
        sViewsWithIds.put(R.id.favourite_channel_logo, 4);
        sViewsWithIds.put(R.id.unsubscribed_header_layout, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Non-zero means a binding pass is pending. The constructor's invalidateAll call sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderFavouriteChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots, the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HolderFavouriteChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the base class tracks nothing for change notifications.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single bit, then requestRebind schedules executeBindings to run later
            // rather than running it now.
            mDirtyFlags = 0x1L;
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
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and it turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
