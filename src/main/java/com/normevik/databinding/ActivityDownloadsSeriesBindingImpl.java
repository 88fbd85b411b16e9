/*
 * Binds the downloads-series screen layout. A static table tells the data binding runtime where
 * two included toolbar layouts and two views with ids sit in the inflated tree, and the
 * constructor casts the resulting array into the base class fields. One long of dirty bits records
 * pending work, and invalidateAll, the child-change handlers and executeBindings set and clear it
 * under the object's lock. Rebinding here only forwards work to the two child toolbar bindings,
 * whose invalidation, pending state and lifecycle owner follow this parent.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDownloadsSeriesBindingImpl extends ActivityDownloadsSeriesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 must match the slot array length passed to mapBindings. Slot 0 is the root,
        // and its two includes fill slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"image_toolbar", "toolbar_back_button"},
            new int[] {1, 2},
            new int[] {com.normevik.R.layout.image_toolbar,
                com.normevik.R.layout.toolbar_back_button});
        // Views found by id take slots 3 and 4, so all five slots are accounted for: 0 is the
        // root, 1 and 2 are the includes, and 3 and 4 are the views with ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.R.id.empty_downloads_layout, 3);
        sViewsWithIds.put(com.normevik.R.id.downloads_recycler, 4);
    }

    public ActivityDownloadsSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor casts. The count 5 must agree with both static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadsSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each child binding that onFieldChange can report
        // (ids 0 and 1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[2]
            , (com.normevik.databinding.ImageToolbarBinding) bindings[1]
            );
        // Clears the tag that mapBindings used to recognise this view, leaving the view's tag
        // free.
        this.parentSearchLayout.setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // parent.
        setContainedBinding(this.searchBackButtonToolbar);
        setContainedBinding(this.searchImageToolbar);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of mDirtyFlags is
        // replaced by 0x8 before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped. Bit 0x8 marks a
                // full rebind and is separate from the child bits 0x1 and 0x2.
                mDirtyFlags = 0x8L;
        }
        searchImageToolbar.invalidateAll();
        searchBackButtonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock, and the children are asked only after the lock is
            // released. Any dirty child makes the whole binding pending; for example, flags of 0
            // with a dirty image toolbar returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchImageToolbar.hasPendingBindings()) {
            return true;
        }
        if (searchBackButtonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setAppResource((com.galnevex.common.domain.styles.AppResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource AppResource) {
        // Only assigns the field; no dirty bit changes and no rebind is requested.
        this.mAppResource = AppResource;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both children so their observation follows this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        searchImageToolbar.setLifecycleOwner(lifecycleOwner);
        searchBackButtonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the image toolbar and 1 is the back button toolbar. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchImageToolbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSearchBackButtonToolbar((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchImageToolbar(com.normevik.databinding.ImageToolbarBinding SearchImageToolbar, int fieldId) {
        // Only field id 0 of the child counts. It sets bit 0x1, so starting from 0 the flags
        // become 1 and hasPendingBindings reports true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBackButtonToolbar(com.normevik.databinding.ToolbarBackButtonBinding SearchBackButtonToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchImageToolbar);
        executeBindingsOn(searchBackButtonToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
