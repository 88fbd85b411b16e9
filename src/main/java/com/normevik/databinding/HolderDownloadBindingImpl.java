/*
 * Fills the download row binding. mapBindings finds eleven views by id and puts them into a
 * twelve-slot array whose slot 0 is the ConstraintLayout root. The constructor casts slots 1 to
 * 11, in order, onto the superclass fields. The row has no variables and no observed fields, so
 * rebinding only clears the dirty flags.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderDownloadBindingImpl extends HolderDownloadBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is given the slot that the constructor casts. For example, download_thumbnail
        // goes to slot 4 and is cast to ImageView, so moving an id or changing its view type here
        // needs the same change in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_expire_date, 1);
        sViewsWithIds.put(R.id.download_info, 2);
        sViewsWithIds.put(R.id.download_percentage, 3);
        sViewsWithIds.put(R.id.download_thumbnail, 4);
        sViewsWithIds.put(R.id.download_title, 5);
        sViewsWithIds.put(R.id.episode_holder_layout, 6);
        sViewsWithIds.put(R.id.info_layout, 7);
        sViewsWithIds.put(R.id.play_icon_image_view, 8);
        sViewsWithIds.put(R.id.remove_download_button, 9);
        sViewsWithIds.put(R.id.renew_button, 10);
        sViewsWithIds.put(R.id.series_icon_image_view, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to one bit.
     * executeBindings then sets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private HolderDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slot order 1 to 11, which must match the parameter order of the
        // superclass constructor. Several arguments share the ImageView or TextView type, so
        // swapping two of them would still compile.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag records this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the row as pending, so the first rebind runs executeBindings once.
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
            // The flag is read under the lock that guards all its writes. Zero means nothing is
            // pending.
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
