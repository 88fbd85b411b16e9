/*
 * Gives code a typed handle on a series info page: a scroll view, a content layout, text views,
 * lists, and an included action-buttons binding. A static table maps view ids to slots in a
 * 12-entry array, with the include placed in slot 2 under the view in slot 1. The public
 * constructor has mapBindings fill that array from the root and hands it to the private
 * constructor. The page has no variables of its own. Rebinding clears its dirty bits and passes
 * invalidation, pending checks, the lifecycle owner and execution on to actionButtonsLayout, whose
 * reported changes set bit 0x1.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSeriesInfoPageBindingImpl extends FragmentSeriesInfoPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 matches the slot count passed to mapBindings; setIncludes(1, ...) says the
        // include lives inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"info_page_action_buttons_layout"},
            new int[] {2},
            new int[] {com.normevik.R.layout.info_page_action_buttons_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 hold the two views whose tags the constructor clears, and slot 2 holds the
        // include, so id lookups start at slot 3.
        sViewsWithIds.put(com.normevik.R.id.language_and_subtitles, 3);
        sViewsWithIds.put(com.normevik.R.id.description, 4);
        sViewsWithIds.put(com.normevik.R.id.seasons_deployable_layout, 5);
        sViewsWithIds.put(com.normevik.R.id.seasons_deployable_title, 6);
        sViewsWithIds.put(com.normevik.R.id.seasons_deployable_icon, 7);
        sViewsWithIds.put(com.normevik.R.id.seasons_deployable_list, 8);
        sViewsWithIds.put(com.normevik.R.id.episodes_list_recycler, 9);
        sViewsWithIds.put(com.normevik.R.id.similar_content_title, 10);
        sViewsWithIds.put(com.normevik.R.id.similar_content_recycler, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentSeriesInfoPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 12-element array by slot, which the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesInfoPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: actionButtonsLayout, handled as local
        // field 0 in onFieldChange. Arguments follow the parent's parameter order, not slot order;
        // for example, slot 4 (description) comes second.
        super(bindingComponent, root, 1
            , (com.normevik.databinding.InfoPageActionButtonsLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the included binding as contained by this one before any rebind is requested.
        setContainedBinding(this.actionButtonsLayout);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that locates this view once it has a field of its own.
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it touches actionButtonsLayout and
        // schedules a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: after this only bit 0x2 (the "null" entry in the flag table)
                // is set, which marks a full rebind with no variable behind it.
                mDirtyFlags = 0x2L;
        }
        actionButtonsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's bits are set or the included layout has unbound work; the lock
        // is released before asking the child.
        if (actionButtonsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle as the page.
        actionButtonsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionButtonsLayout((com.normevik.databinding.InfoPageActionButtonsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionButtonsLayout(com.normevik.databinding.InfoPageActionButtonsLayoutBinding ActionButtonsLayout, int fieldId) {
        // Only field id 0 marks the page dirty and returns true; other ids from the child return
        // false and schedule nothing.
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
            // There are no expressions of its own to evaluate, so clearing the bits and running
            // the child's bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionButtonsLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionButtonsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
