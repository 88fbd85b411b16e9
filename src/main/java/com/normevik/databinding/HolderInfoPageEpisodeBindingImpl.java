/*
 * Concrete binding for holder_info_page_episode: it locates the eight views once through
 * mapBindings and passes them to the parent's constructor. The class holds no variables or
 * expressions, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears a single bit.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class HolderInfoPageEpisodeBindingImpl extends HolderInfoPageEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 holds the root, which
        // is located by its binding tag rather than through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.episode_thumbnail, 1);
        sViewsWithIds.put(R.id.info_layout, 2);
        sViewsWithIds.put(R.id.episode_title, 3);
        sViewsWithIds.put(R.id.episode_duration, 4);
        sViewsWithIds.put(R.id.download_button, 5);
        sViewsWithIds.put(R.id.add_to_my_list_button, 6);
        sViewsWithIds.put(R.id.download_percentage, 7);
    }

    public HolderInfoPageEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven ids above. A view that is not
        // found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderInfoPageEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            );
        // Clears the layout tag that mapBindings read. setRootTag then stores this binding on the
        // root so it can later be looked up from the view.
        this.episodeHolderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can become dirty. The initial all-ones
                // value is replaced here, during construction.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
