/*
 * Implements the collapsing info page binding for a layout with no variables or expressions. It
 * maps the layout's views into the parent's fields once, and after that only tracks a dirty flag.
 * The static table gives each view ID a slot in the array that mapBindings fills, and the private
 * constructor casts each slot to its field's type. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ToolbarCollapsingCustomInfoPageBindingImpl extends ToolbarCollapsingCustomInfoPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because it holds the root view. For example, R.id.info_title maps
        // to 6, so bindings[6] is cast to TextView and becomes infoTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.info_page_toolbar, 2);
        sViewsWithIds.put(R.id.asset_info_image, 3);
        sViewsWithIds.put(R.id.topbar_secondary_gradient, 4);
        sViewsWithIds.put(R.id.topbar_primary_gradient, 5);
        sViewsWithIds.put(R.id.info_title, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.channel_logo, 8);
        sViewsWithIds.put(R.id.rating, 9);
        sViewsWithIds.put(R.id.info_extra, 10);
        sViewsWithIds.put(R.id.info_prLevel_icon, 11);
        sViewsWithIds.put(R.id.info_prLevel_text, 12);
        sViewsWithIds.put(R.id.definition, 13);
    }

    public ToolbarCollapsingCustomInfoPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover the root plus the 13 IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolbarCollapsingCustomInfoPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked, and bindings[0], the root,
        // becomes toolbarLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RatingBar) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The root's tag is cleared, and setRootTag then records this binding on root.
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set when its initializer runs right after super(), and
        // this call sets it to 1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a pending bind. requestRebind leads to executeBindings, which
                // sets the flag back to 0.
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
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so running the bindings only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
