/*
 * Concrete binding for fragment_live. Static tables tell mapBindings which tree slot each included
 * layout and id-bearing view lands in, and the constructor hands those slots to the superclass and
 * links the four included bindings as children. A long of dirty bits records which child changed
 * (bits 0 to 3) or that everything was invalidated (bit 4). executeBindings clears it and then
 * runs every child's pending bindings in turn, since the layout has no expressions of its own.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the total slot count of 7. The three arrays are parallel, so position i
        // describes one include; for example, epg_filter_layout goes into slot 2 under the root at
        // slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"image_toolbar", "epg_filter_layout", "empty_favourites_layout", "empty_content"},
            new int[] {1, 2, 3, 4},
            new int[] {com.normevik.R.layout.image_toolbar, com.normevik.R.layout.epg_filter_layout, com.normevik.R.layout.empty_favourites_layout,
                com.normevik.R.layout.empty_content});
        // These views are reached only by id, not by expression: live_list fills slot 5 and
        // empty_list fills slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.R.id.live_list, 5);
        sViewsWithIds.put(com.normevik.R.id.empty_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and returns a 7-entry array indexed by the slots
        // declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example,
        // emptyContent comes from slot 4 but is the first view argument.
        super(bindingComponent, root, 4
            , (com.normevik.databinding.EmptyContentBinding) bindings[4]
            , (com.normevik.databinding.EmptyFavouritesLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.normevik.databinding.EpgFilterLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.normevik.databinding.ImageToolbarBinding) bindings[1]
            );
        // Registering each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.emptyContent);
        setContainedBinding(this.emptyFavLayout);
        setContainedBinding(this.epgFilterLayout);
        setContainedBinding(this.liveToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so a later lookup from the view returns it;
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones, so the binding counts as pending even before this
                // first call. This assignment overwrites rather than ORs: it drops any per-child
                // bits and leaves bit 4 alone to keep hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x10L;
        }
        liveToolbar.invalidateAll();
        epgFilterLayout.invalidateAll();
        emptyFavLayout.invalidateAll();
        emptyContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn; the first pending one
            // short-circuits to true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveToolbar.hasPendingBindings()) {
            return true;
        }
        if (epgFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyFavLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so anything they observe follows the same lifecycle.
        liveToolbar.setLifecycleOwner(lifecycleOwner);
        epgFilterLayout.setLifecycleOwner(lifecycleOwner);
        emptyFavLayout.setLifecycleOwner(lifecycleOwner);
        emptyContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order set up in the superclass call: 0 epgFilterLayout, 1
        // emptyFavLayout, 2 emptyContent, 3 liveToolbar. Any other id returns false and requests
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEpgFilterLayout((com.normevik.databinding.EpgFilterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEmptyFavLayout((com.normevik.databinding.EmptyFavouritesLayoutBinding) object, fieldId);
            case 2 :
                return onChangeEmptyContent((com.normevik.databinding.EmptyContentBinding) object, fieldId);
            case 3 :
                return onChangeLiveToolbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEpgFilterLayout(com.normevik.databinding.EpgFilterLayoutBinding EpgFilterLayout, int fieldId) {
        // Only fieldId 0 marks this child dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFavLayout(com.normevik.databinding.EmptyFavouritesLayoutBinding EmptyFavLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyContent(com.normevik.databinding.EmptyContentBinding EmptyContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveToolbar(com.normevik.databinding.ImageToolbarBinding LiveToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets its bit again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(liveToolbar);
        executeBindingsOn(epgFilterLayout);
        executeBindingsOn(emptyFavLayout);
        executeBindingsOn(emptyContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): epgFilterLayout
        flag 1 (0x2L): emptyFavLayout
        flag 2 (0x4L): emptyContent
        flag 3 (0x8L): liveToolbar
        flag 4 (0x10L): null
    flag mapping end*/
}
