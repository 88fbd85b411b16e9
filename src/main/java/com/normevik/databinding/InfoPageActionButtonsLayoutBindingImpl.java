/*
 * Builds the info page action row binding from one mapBindings walk. The walk places the two
 * images, the percentage text and the two buttons into slots 1 to 5, with the LinearLayout root in
 * slot 0. Each child slot is cast and passed to the base class, and the root is kept privately so
 * that its marker tag can be cleared. A first pass is then scheduled, and it only resets the dirty
 * flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class InfoPageActionButtonsLayoutBindingImpl extends InfoPageActionButtonsLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_to_my_list_button, 1);
        sViewsWithIds.put(R.id.download_button, 2);
        sViewsWithIds.put(R.id.download_percentage, 3);
        sViewsWithIds.put(R.id.trailer_button, 4);
        // The slot numbers match the indices the private constructor reads, in the base class's
        // argument order. The highest slot is 5, so 6 slots are requested.
        sViewsWithIds.put(R.id.watch_now_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public InfoPageActionButtonsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private InfoPageActionButtonsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both Buttons, so the type casts alone cannot catch a swap. The id
        // table above fixes which one is trailer and which is watch-now.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, which was needed only while mapBindings searched the tree.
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
            // The library runs executeBindings only while this is nonzero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
