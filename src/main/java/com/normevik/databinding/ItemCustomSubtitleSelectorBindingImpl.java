/*
 * Binds one subtitle choice row. It holds an AudioSelector and a Boolean selected flag, and on
 * each rebind it writes the selector's name into the text view. From the flag it also shows or
 * hides the confirm icon and picks accent or white text colour. Setters store a value, set a bit
 * in a shared dirty mask under the object lock and request a rebind; executeBindings later takes
 * and clears that mask and updates only the views whose bits are set. Construction maps the three
 * views, clears their tags and calls invalidateAll so the first pass writes everything.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normevik.R;
import com.galnevex.common.domain.explayer.AudioSelector;

public class ItemCustomSubtitleSelectorBindingImpl extends ItemCustomSubtitleSelectorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCustomSubtitleSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of views mapped from the layout: index 0 is the root
        // ConstraintLayout, 1 the ImageView and 2 the TextView, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCustomSubtitleSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags were only needed by mapBindings to locate these views; clearing them leaves the
        // views untagged.
        this.icConfirm.setTag(null);
        this.name.setTag(null);
        this.subtitleButtonLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier single-field bits are replaced; 0x8
                // alone still passes both the 0xa and 0xc masks in executeBindings, so every view
                // is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: setVariable(6, selector) routes to setSubtitleSelected and returns true. An id
        // other than 3, 5 or 6 changes nothing and returns false, so the caller learns that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // variable ids: 3 listener, 6 subtitleSelected, 5 selected
        if (3 == variableId) {
            setListener((com.normevik.adapters.SubtitleSelectorAdapter.OnSubtitleSelected) variable);
        }
        else if (6 == variableId) {
            setSubtitleSelected((AudioSelector) variable);
        }
        else if (5 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.normevik.adapters.SubtitleSelectorAdapter.OnSubtitleSelected Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setSubtitleSelected(@Nullable AudioSelector SubtitleSelected) {
        this.mSubtitleSelected = SubtitleSelected;
        synchronized(this) {
            // Example: after only this setter the mask is 0x2, which passes the 0xa test (text)
            // but fails the 0xc test, so the icon and colour are left untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Likewise, 0x4 passes only the 0xc test, so the name text is not rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioSelector subtitleSelected = mSubtitleSelected;
        Boolean selected = mSelected;
        java.lang.String subtitleSelectedName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedBooleanViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedNameAndroidColorAccentNameAndroidColorWhite = 0;

        // 0xa is the selector bit 0x2 plus the full-refresh bit 0x8. A null selector leaves the
        // name null, which then clears the text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (subtitleSelected != null) {
                    // read subtitleSelected.name
                    subtitleSelectedName = subtitleSelected.getName();
                }
        }
        // 0xc is the selected bit 0x4 plus 0x8. safeUnbox turns a null Boolean into false, so an
        // unset flag gives an invisible icon and white text.
        if ((dirtyFlags & 0xcL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        // These bits record which branch was taken (0x20 and 0x80 for true, 0x10
                        // and 0x40 for false). They change only the local copy, not mDirtyFlags.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxSelectedBooleanViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? name.getContext().getColor(R.color.colorAccent) : name.getContext().getColor(R.color.white)
                androidxDatabindingViewDataBindingSafeUnboxSelectedNameAndroidColorAccentNameAndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (getColorFromResource(name, R.color.colorAccent)) : (getColorFromResource(name, R.color.white)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift when the selection changes.
            this.icConfirm.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedBooleanViewVISIBLEViewINVISIBLE);
            this.name.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSelectedNameAndroidColorAccentNameAndroidColorWhite);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.name, subtitleSelectedName);
        }
    }
}
