/*
 * Binding for the video-on-demand screen with 5 slots: a root ConstraintLayout in slot 0, a
 * FrameLayout in slot 1, a content view in slot 2 wrapped as ContentMainBinding, an included image
 * toolbar in slot 3 and a filters RecyclerView in slot 4. It has no variables. Only imageToolbar
 * is observed, as local field 0. Invalidation, pending checks, the lifecycle owner and execution
 * are passed on to imageToolbar, and its field-0 changes set bit 0x1.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVodBindingImpl extends FragmentVodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 is the slot count; the toolbar include sits under the root in slot 0, and its binding
        // goes to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"image_toolbar"},
            new int[] {3},
            new int[] {com.normevik.R.layout.image_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // content_main is found by id into slot 2; the constructor then wraps that view in its own
        // binding.
        sViewsWithIds.put(com.normevik.R.id.content_main, 2);
        sViewsWithIds.put(com.normevik.R.id.filtersRecycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public FragmentVodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 5-slot array read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 2 is empty, the parent receives null for the content binding. Either way it is
        // never registered as contained, so the methods below neither invalidate nor execute it.
        super(bindingComponent, root, 1
            , (bindings[2] != null) ? com.normevik.databinding.ContentMainBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.normevik.databinding.ImageToolbarBinding) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Only imageToolbar is linked as a child binding.
        setContainedBinding(this.imageToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the full-rebind marker that has no variable.
                mDirtyFlags = 0x2L;
        }
        imageToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work from the included toolbar even when this binding's own flags are
        // zero.
        if (imageToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as the screen.
        imageToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageToolbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageToolbar(com.normevik.databinding.ImageToolbarBinding ImageToolbar, int fieldId) {
        // Field id 0 is the only change from imageToolbar that marks this binding dirty.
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
            // Clearing the bits and running the toolbar's bindings is the whole pass, because this
            // layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(imageToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
