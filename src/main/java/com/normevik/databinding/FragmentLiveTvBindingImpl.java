/*
 * Concrete binding for fragment_live_tv. Static tables place the image_toolbar include in slot 1
 * and six id-bearing views in slots 2 to 7; mapBindings fills those slots, and the constructor
 * passes them to the superclass and links the toolbar as a child. Dirty bit 0 marks a toolbar
 * change and bit 1 a full invalidation. executeBindings clears both and runs the toolbar's pending
 * bindings, since this layout has no expressions of its own.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveTvBindingImpl extends FragmentLiveTvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 8 slots: the root at 0, the include at 1 and the id views at 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"image_toolbar"},
            new int[] {1},
            new int[] {com.normevik.R.layout.image_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot; for example, view_pager goes to 3, which the constructor
        // casts to NoSwipePager.
        sViewsWithIds.put(com.normevik.R.id.tab_layout, 2);
        sViewsWithIds.put(com.normevik.R.id.view_pager, 3);
        sViewsWithIds.put(com.normevik.R.id.live_search_button, 4);
        sViewsWithIds.put(com.normevik.R.id.fake_cast_button, 5);
        sViewsWithIds.put(com.normevik.R.id.cast_button, 6);
        sViewsWithIds.put(com.normevik.R.id.live_filter_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLiveTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLiveTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: the cast button comes from slot 6 but is the
        // first view argument.
        super(bindingComponent, root, 1
            , (androidx.mediarouter.app.MediaRouteButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (com.normevik.databinding.ImageToolbarBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.normevik.ui.liveTv.NoSwipePager) bindings[3]
            );
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.liveToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones. This sets only bit 1, dropping any pending toolbar
                // bit, and then the toolbar invalidates itself.
                mDirtyFlags = 0x2L;
        }
        liveToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        liveToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveToolbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveToolbar(com.normevik.databinding.ImageToolbarBinding LiveToolbar, int fieldId) {
        // Only fieldId 0 sets bit 0 and requests a rebind by returning true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first lets a toolbar change reported during executeBindingsOn set its bit
            // again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(liveToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
