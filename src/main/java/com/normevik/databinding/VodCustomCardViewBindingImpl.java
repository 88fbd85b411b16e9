/*
 * Implements the vod card binding for a layout with no variables. The constructor maps the
 * layout's views once into the parent's fields, and afterwards only mDirtyFlags changes. Each ID
 * in the static table names a slot of the array that mapBindings fills, with slot 0 reserved for
 * the root.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class VodCustomCardViewBindingImpl extends VodCustomCardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.tag1 maps to 4, so bindings[4] is cast to AutoSizeTextView and becomes
        // tag1. The root in bindings[0] becomes vodCard.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_image_more_asset, 1);
        sViewsWithIds.put(R.id.vod_card_layout, 2);
        sViewsWithIds.put(R.id.main_image, 3);
        sViewsWithIds.put(R.id.tag1, 4);
        sViewsWithIds.put(R.id.tag2, 5);
        sViewsWithIds.put(R.id.lockTag, 6);
    }

    public VodCustomCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root plus the six IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VodCustomCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.normevik.widgets.AutoSizeTextView) bindings[4]
            , (com.normevik.widgets.AutoSizeTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The root's tag is cleared, setRootTag records this binding on root, and invalidateAll
        // queues the first rebind.
        this.vodCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a pending bind, and requestRebind leads to executeBindings,
                // which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared here. Reads and writes of the flag all take the object's lock,
        // so hasPendingBindings sees either the pending or the cleared value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
