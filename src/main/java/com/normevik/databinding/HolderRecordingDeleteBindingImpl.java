/*
 * Builds the concrete holder_recording_delete binding. mapBindings walks the root view and fills a
 * twelve-slot array: slot 0 gets the ConstraintLayout root and slots 1 to 11 get the views whose
 * ids sViewsWithIds lists. The private constructor casts those slots into the superclass fields,
 * clears the root's tag, registers the binding on the root and calls invalidateAll. Because
 * nothing is bound, mDirtyFlags is the only state and executeBindings merely resets it.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderRecordingDeleteBindingImpl extends HolderRecordingDeleteBinding {

    /**
     * The slot numbers must match the order of the superclass constructor arguments. For example,
     * R.id.icon_lock goes to slot 9, so it is cast to ImageView and stored in iconLock.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.channel_description_view, 2);
        sViewsWithIds.put(R.id.channel_image_view, 3);
        sViewsWithIds.put(R.id.channel_image_view_ekt, 4);
        sViewsWithIds.put(R.id.channel_progress, 5);
        sViewsWithIds.put(R.id.channel_text_view, 6);
        sViewsWithIds.put(R.id.channel_time_view, 7);
        sViewsWithIds.put(R.id.event_image_view, 8);
        sViewsWithIds.put(R.id.icon_lock, 9);
        sViewsWithIds.put(R.id.icon_series_recording, 10);
        sViewsWithIds.put(R.id.options, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderRecordingDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is one root slot plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private HolderRecordingDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared after mapping, then setRootTag records this binding on the
        // root so it can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, once every field is set, because it requests a rebind that
        // leads to executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, since invalidateAll leaves mDirtyFlags at
     * 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any variableId, so no value can be bound through this class.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
