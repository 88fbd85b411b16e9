/*
 * Keeps the custom audio selector row in step with its audio entry, listener and selected state
 * using dirty bits 0x1, 0x2 and 0x4, plus 0x8 for a full invalidation. Each setter stores its
 * field, sets its bit, notifies property observers and requests a rebind. executeBindings clears
 * the mask under the lock and then updates the name text, the check icon and the text colour, or
 * attaches the root click handler, depending on which bits were set. Clicks are resolved in
 * _internalCallbackOnClick from the fields' values at that moment.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class ItemCustomAudioSelectorBindingImpl extends ItemCustomAudioSelectorBinding implements com.normevik.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 and 2 of the three-slot bindings array, and the private constructor
        // casts them to ImageView and TextView in this order.
        sViewsWithIds.put(R.id.ic_confirm, 1);
        sViewsWithIds.put(R.id.name, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCustomAudioSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemCustomAudioSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wraps this binding as the root's click listener with source id 1, so clicks come back
        // through _internalCallbackOnClick.
        mCallback1 = new com.normevik.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable ids 2, 3 and 5, the same ids the setters notify. Any other id
        // returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setAudioSelected((com.galnevex.common.domain.explayer.AudioSelector) variable);
        }
        else if (3 == variableId) {
            setListener((com.normevik.adapters.AudioSelectorAdapter.OnAudioSelected) variable);
        }
        else if (5 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setAudioSelected(@Nullable com.galnevex.common.domain.explayer.AudioSelector AudioSelected) {
        this.mAudioSelected = AudioSelected;
        synchronized(this) {
            // The bit is set under the lock that executeBindings clears it with, so a change made
            // during a pass is kept for the next one instead of lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.normevik.adapters.AudioSelectorAdapter.OnAudioSelected Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox maps a null mSelected to false, so a row with no state set shows as
        // unselected.
        boolean selected = safeUnbox(mSelected);
        // 0x9 is the audio bit or the full-invalidation bit. After only setListener the mask is
        // 0x2, and 0x2 & 0x9, 0x2 & 0xc and 0x2 & 0x8 are all 0, so no view is touched.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, mAudioSelected != null ? mAudioSelected.getName() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The selected state drives both the check icon and the text colour. INVISIBLE keeps
            // the icon's space, so the name does not shift when the selection moves.
            this.icConfirm.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            this.name.setTextColor(getColorFromResource(this.name, selected ? R.color.colorAccent : R.color.white));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap on the row that is already selected is ignored, and with no listener set the tap
        // does nothing.
        if (!safeUnbox(mSelected) && mListener != null) {
            mListener.selectAudio(mAudioSelected);
        }
    }
}
