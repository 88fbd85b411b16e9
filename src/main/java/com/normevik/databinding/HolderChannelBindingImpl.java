/*
 * Builds the channel binding from an inflated holder_channel tree by collecting its views once
 * into a sixteen-slot array and passing each slot to the matching superclass parameter. Slot 0 is
 * the layout root and slots 1 to 15 are the children listed in sViewsWithIds. With no variables or
 * observed fields, the binding state is a single dirty flag. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderChannelBindingImpl extends HolderChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 here must match the indices read in the private constructor; for example
        // channel_description_view is slot 15 and fills channelDescriptionView, the third
        // superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.channel_overlay, 1);
        sViewsWithIds.put(R.id.channel_root, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.event_image_view, 4);
        sViewsWithIds.put(R.id.channel_image_view, 5);
        sViewsWithIds.put(R.id.channel_image_view_ekt, 6);
        sViewsWithIds.put(R.id.asset_overlay, 7);
        sViewsWithIds.put(R.id.icon_lock, 8);
        sViewsWithIds.put(R.id.unsubscribed_header, 9);
        sViewsWithIds.put(R.id.unsubscribed_header_title, 10);
        sViewsWithIds.put(R.id.unsubscribed_header_icon, 11);
        sViewsWithIds.put(R.id.channel_progress, 12);
        sViewsWithIds.put(R.id.channel_text_view, 13);
        sViewsWithIds.put(R.id.channel_time_view, 14);
        sViewsWithIds.put(R.id.channel_description_view, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HolderChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root's slot 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HolderChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local data is watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the layout root, a ConstraintLayout; channelRoot in slot 2 is a separate
        // LinearLayout found beneath it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping step relied on; setRootTag then records this binding on the
        // root view for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit suffices because there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
