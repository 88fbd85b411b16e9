/*
 * Binds one quality choice row from a QualitySelector, a Boolean selected flag and a selection
 * listener. Each rebind writes the selector's name and shows the confirm icon and accent text
 * colour only when the row is selected; a full refresh also attaches a click handler to the root
 * layout. Setters store the value, set a dirty bit under the object lock and request a rebind, and
 * executeBindings takes and clears the mask and updates only the views those bits cover. A click
 * reaches _internalCallbackOnClick, which reads the fields as they are at that moment and forwards
 * the selector to the listener only when the row is not already selected.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normevik.R;
import com.galnevex.common.domain.explayer.QualitySelector;

public class ItemQualitySelectorBindingImpl extends ItemQualitySelectorBinding implements com.normevik.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and reused afterwards; it routes clicks
     * back to _internalCallbackOnClick on this object.
     */
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemQualitySelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQualitySelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that the pass it schedules has a handler to attach.
        mCallback3 = new com.normevik.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask tested in executeBindings, so this pass writes the
                // text, icon, colour and click handler.
                mDirtyFlags = 0x8L;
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
        // Example: setVariable(4, selector) goes to setQualitySelected and returns true; an
        // unknown id returns false with nothing changed.
        boolean variableSet = true;
        // variable ids: 3 listener, 4 qualitySelected, 5 selected
        if (3 == variableId) {
            setListener((com.normevik.adapters.QualitySelectorAdapter.OnQualitySelected) variable);
        }
        else if (4 == variableId) {
            setQualitySelected((QualitySelector) variable);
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
    public void setListener(@Nullable com.normevik.adapters.QualitySelectorAdapter.OnQualitySelected Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x1 is in none of the masks executeBindings tests, so a new listener alters no view.
            // Clicks still pick it up because the callback reads mListener when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setQualitySelected(@Nullable QualitySelector QualitySelected) {
        this.mQualitySelected = QualitySelected;
        synchronized(this) {
            // On its own this bit passes only the 0xa test, so just the name text is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so setters called mid-pass flag the next pass rather
            // than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normevik.adapters.QualitySelectorAdapter.OnQualitySelected listener = mListener;
        QualitySelector qualitySelected = mQualitySelected;
        Boolean selected = mSelected;
        java.lang.String qualitySelectedName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedBooleanViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedNameAndroidColorAccentNameAndroidColorWhite = 0;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null selector leaves the name null, which clears the text.
                if (qualitySelected != null) {
                    // read qualitySelected.name
                    qualitySelectedName = qualitySelected.getName();
                }
        }
        // safeUnbox maps a null Boolean to false, so an unset flag means an invisible icon and
        // white text.
        if ((dirtyFlags & 0xcL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        // These bits record the branch taken and change only the local copy: 0x20
                        // and 0x80 for true, 0x10 and 0x40 for false.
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

            this.icConfirm.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedBooleanViewVISIBLEViewINVISIBLE);
            this.name.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSelectedNameAndroidColorAccentNameAndroidColorWhite);
        }
        // The handler is attached only on a full refresh because it never changes; the per-field
        // setters leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.name, qualitySelectedName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listener
        com.normevik.adapters.QualitySelectorAdapter.OnQualitySelected listener = mListener;
        // qualitySelected
        QualitySelector qualitySelected = mQualitySelected;
        // selected
        Boolean selected = mSelected;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // !selected
        boolean selectedBoolean = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Example: a selected value of null or false makes this true, so a non-null listener
        // receives selectQuality(qualitySelected). An already selected row ignores the click, and
        // with a null listener the click does nothing. sourceId is not checked because this
        // binding has a single callback.
        selectedBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(selected);
        if (selectedBoolean) {
            if (listenerJavaLangObjectNull) {
                listener.selectQuality(qualitySelected);
            }
        }
    }
}
