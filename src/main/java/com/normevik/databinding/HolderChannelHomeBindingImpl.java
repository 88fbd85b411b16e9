/*
 * Builds the home channel binding from an inflated holder_channel_home tree. mapBindings fills a
 * fifteen-slot array, with the root in slot 0 and fourteen children in slots 1 to 14 by id, and
 * the private constructor passes each slot to the matching superclass parameter. Nothing is
 * observed, so one dirty flag is the only binding state. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class HolderChannelHomeBindingImpl extends HolderChannelHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's slot must match the index the constructor reads; for example cardView_home is
        // slot 3, cast to FrameLayout for cardViewHome, while channel_from_home is slot 2, cast to
        // CardView for channelFromHome.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_overlay_from_home, 1);
        sViewsWithIds.put(R.id.channel_from_home, 2);
        sViewsWithIds.put(R.id.cardView_home, 3);
        sViewsWithIds.put(R.id.event_image_view, 4);
        sViewsWithIds.put(R.id.channel_image_view, 5);
        sViewsWithIds.put(R.id.channel_image_view_ekt, 6);
        sViewsWithIds.put(R.id.unsubscribed_header_from_home, 7);
        sViewsWithIds.put(R.id.unsubscribed_header_title_from_home, 8);
        sViewsWithIds.put(R.id.unsubscribed_header_icon_from_home, 9);
        sViewsWithIds.put(R.id.channel_time_view, 10);
        sViewsWithIds.put(R.id.channel_progress, 11);
        sViewsWithIds.put(R.id.asset_overlay_home, 12);
        sViewsWithIds.put(R.id.icon_lock_home, 13);
        sViewsWithIds.put(R.id.channel_text_view, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HolderChannelHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is slot 0 for the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HolderChannelHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 holds the layout root, which must be a ConstraintLayout for this cast.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag used during mapping; setRootTag then stores this binding on the root so
        // a repeated bind reuses it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; it marks one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones initial value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
