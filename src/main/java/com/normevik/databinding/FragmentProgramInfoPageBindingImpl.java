/*
 * Maps the program info page into seven binding slots and passes all refresh work to its one
 * included action-buttons binding. The page binds no variables of its own, so mDirtyFlags records
 * only include changes (bit 0x1) and full invalidation (bit 0x2). executeBindings clears them and
 * flushes the include on every pass. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * cover both this binding and the include.
 */
package com.normevik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public class FragmentProgramInfoPageBindingImpl extends FragmentProgramInfoPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the ScrollView root, 1 is the LinearLayout that hosts the include in
        // slot 2, and 3 to 6 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"info_page_program_action_buttons_layout"},
            new int[] {2},
            new int[] {R.layout.info_page_program_action_buttons_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.language_and_subtitles, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.similar_content_title, 5);
        sViewsWithIds.put(R.id.similar_content_recycler, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentProgramInfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed here must match the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProgramInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for the action-buttons include, as onFieldChange
        // expects.
        super(bindingComponent, root, 1
            , (InfoPageProgramActionButtonsLayoutBinding) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.actionButtonsLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs, so
                // 0x2 alone marks a full refresh.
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
        if (actionButtonsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables; every variableId returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        actionButtonsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionButtonsLayout((com.normevik.databinding.InfoPageProgramActionButtonsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionButtonsLayout(com.normevik.databinding.InfoPageProgramActionButtonsLayoutBinding ActionButtonsLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; other ids return false.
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
        // The flags are cleared without being read, because every pass does the same thing: flush
        // the include.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.actionButtonsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/*flag mapping
        flag 0 (0x1L): actionButtonsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
