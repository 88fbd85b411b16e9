/*
 * Concrete binding for the custom-image info layout. A static table places three included toolbar
 * layouts and two views with ids in a six-slot array. The constructor casts these slots into the
 * base fields and keeps the root CoordinatorLayout in a private field. mDirtyFlags is guarded by
 * the object's lock and holds one bit per child plus a full-rebind bit. Invalidation, pending
 * checks, the lifecycle owner and execution all reach the three children in the order collapsing
 * toolbar, image toolbar, back button toolbar.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInfoCustomImageBindingImpl extends ActivityInfoCustomImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Slot 0 is the root, 1 to 3 are the includes in the order listed,
        // and 4 and 5 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_collapsing_custom_info_page", "image_toolbar", "toolbar_back_button"},
            new int[] {1, 2, 3},
            new int[] {com.normevik.R.layout.toolbar_collapsing_custom_info_page,
                com.normevik.R.layout.image_toolbar,
                com.normevik.R.layout.toolbar_back_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.R.id.tab_layout, 4);
        sViewsWithIds.put(com.normevik.R.id.viewPager, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityInfoCustomImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the slot count used by both static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInfoCustomImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 covers the three child bindings. Their field ids (0 image, 1
        // back button, 2 collapsing) do not follow their slot order in the array.
        super(bindingComponent, root, 3
            , (com.normevik.databinding.ImageToolbarBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.normevik.databinding.ToolbarCollapsingCustomInfoPageBinding) bindings[1]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // The root is cast here because the base class has no field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings matched on, freeing the root's tag.
        this.mboundView0.setTag(null);
        // Each include is registered as contained, so its rebind requests are routed through this
        // parent.
        setContainedBinding(this.imageToolbarLayout);
        setContainedBinding(this.toolbarInfoPageLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1, 0x2 and 0x4 belong to the children. 0x8 marks a full rebind, and
                // assigning it drops any bits set earlier.
                mDirtyFlags = 0x8L;
        }
        toolbarInfoPageLayout.invalidateAll();
        imageToolbarLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The children are checked in turn after the lock is released. For example, with own
            // flags 0 and only the back button toolbar dirty, the first two checks fail and the
            // third returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInfoPageLayout.hasPendingBindings()) {
            return true;
        }
        if (imageToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInfoPageLayout.setLifecycleOwner(lifecycleOwner);
        imageToolbarLayout.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Ids outside 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageToolbarLayout((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
            case 2 :
                return onChangeToolbarInfoPageLayout((com.normevik.databinding.ToolbarCollapsingCustomInfoPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageToolbarLayout(com.normevik.databinding.ImageToolbarBinding ImageToolbarLayout, int fieldId) {
        // Field id 0 of the image toolbar sets 0x1. If the flags were 0x4 after a
        // collapsing-toolbar change, they become 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.normevik.databinding.ToolbarBackButtonBinding ToolbarLayout, int fieldId) {
        // Field id 0 of the back button toolbar sets bit 0x2. Other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarInfoPageLayout(com.normevik.databinding.ToolbarCollapsingCustomInfoPageBinding ToolbarInfoPageLayout, int fieldId) {
        // Field id 0 of the collapsing toolbar sets bit 0x4. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change reported while they execute keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInfoPageLayout);
        executeBindingsOn(imageToolbarLayout);
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
