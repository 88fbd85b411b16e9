/*
 * Binds a channel home grid item that has no data variables. mapBindings collects ten views into
 * one array, nine of them go to the superclass by index, and the root FrameLayout is kept here.
 * One dirty-flag field runs the cycle: the constructor calls invalidateAll, which sets the flag
 * and requests a rebind. executeBindings only clears the flag, so hasPendingBindings turns false
 * after the first pass.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderChannelHomeGridBindingImpl extends HolderChannelHomeGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so ids fill slots 1 to 9 and mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.cardView_home, 1);
        sViewsWithIds.put(R.id.event_image_view, 2);
        sViewsWithIds.put(R.id.channel_image_view, 3);
        sViewsWithIds.put(R.id.channel_image_view_ekt, 4);
        sViewsWithIds.put(R.id.channel_time_view, 5);
        sViewsWithIds.put(R.id.channel_progress, 6);
        sViewsWithIds.put(R.id.asset_overlay_home, 7);
        sViewsWithIds.put(R.id.icon_lock_home, 8);
        sViewsWithIds.put(R.id.channel_text_view, 9);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HolderChannelHomeGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HolderChannelHomeGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 7
        // (asset_overlay_home) goes first and slot 1 (cardView_home) second. A new view needs both
        // an id slot above and the right position here.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending. Bit 0x1 is the only one used, since there
            // are no variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use, so a
            // reader never sees a half-finished update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
