/*
 * Connects the fast-channel holder layout to its views without evaluating any data expressions.
 * The static id table tells mapBindings which array slot each of the nine identified views lands
 * in. The private constructor casts those slots into the typed views handed to the superclass, and
 * the root ConstraintLayout comes from slot 0. One dirty bit is set by invalidateAll and cleared
 * by executeBindings, so hasPendingBindings only reports whether a requested rebind has yet to
 * run.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderFastChannelBindingImpl extends HolderFastChannelBinding {

    /**
     * Maps each layout view id to its slot in the array mapBindings fills. Slot 0 is taken by the
     * root, so the nine ids use slots 1 through 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.asset_overlay_fast_channel, 1);
        sViewsWithIds.put(R.id.card_view_fast_channel, 2);
        sViewsWithIds.put(R.id.channel_image_view, 3);
        sViewsWithIds.put(R.id.channel_image_view_ekt, 4);
        sViewsWithIds.put(R.id.channel_overlay_fast_channel, 5);
        sViewsWithIds.put(R.id.channel_progress, 6);
        sViewsWithIds.put(R.id.event_image_view, 7);
        sViewsWithIds.put(R.id.icon_lock_fast_channel, 8);
        sViewsWithIds.put(R.id.unsubscribed_header_fast_channel, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Any non-zero value means a rebind is pending. The constructor's invalidateAll call replaces
     * this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderFastChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots, the root plus the nine mapped ids. This size must grow
        // with the highest slot number in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private HolderFastChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which matches onFieldChange never handling one. Each
        // cast must match the view type in the layout at that slot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which is no longer needed once the slots are filled.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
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
            // Stays true from invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
