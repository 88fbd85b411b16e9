/*
 * Concrete settings binding that fills ten view slots and tints two text views from the
 * AppResource variable. setAppResource stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. If bit 0x1 or 0x2 is set, it
 * looks up two colors through appResource using keys read from string resources and applies them.
 * invalidateAll sets 0x2, so the colors are applied again even when the variable has not changed.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 (containerLayout, titleText, versionDisplay) are resolved without an id
        // entry, so id slots start at 3.
        sViewsWithIds.put(com.normevik.R.id.settings_layout, 3);
        sViewsWithIds.put(com.normevik.R.id.toolbar_logo, 4);
        sViewsWithIds.put(com.normevik.R.id.profiles_container, 5);
        sViewsWithIds.put(com.normevik.R.id.btn_manage_profiles, 6);
        sViewsWithIds.put(com.normevik.R.id.manage_profiles_text, 7);
        sViewsWithIds.put(com.normevik.R.id.settings_container, 8);
        sViewsWithIds.put(com.normevik.R.id.log_out_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView titleText;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which matches onFieldChange always returning false.
        // versionDisplay is taken from slot 2 and passed as the last argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        // versionDisplay is assigned by the parent constructor, so its tag is cleared through the
        // inherited field.
        this.versionDisplay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them; 0x2 alone is still inside the 0x3
                // mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, and setAppResource reports changes under
        // the same id; any other id returns false.
        if (1 == variableId) {
            setAppResource((com.galnevex.common.domain.styles.AppResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource AppResource) {
        // Stored before the dirty bit and the rebind request, so the next executeBindings reads
        // the new object.
        this.mAppResource = AppResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the bind sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galnevex.common.domain.styles.AppResource appResource = mAppResource;
        int appResourceTitleTextColor = 0;
        int appResourceVersionDisplayTextColor = 0;

        // 0x3 covers the variable bit and the invalidate bit; after construction the flags are
        // 0x2, and 0x2 & 0x3 = 2, so the colors are applied.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read appResource != null
                    boolean appResourceJavaLangObjectNull = false;
                    // read appResource
                    appResourceJavaLangObjectNull = (appResource) != (null);
                // With a null appResource both colors stay 0 and are still set below; as an ARGB
                // int, 0 is fully transparent.
                if (appResourceJavaLangObjectNull) {


                    // read appResource.getColor(titleText.getResources().getString(R.string.lightTextColor))
                    appResourceTitleTextColor = appResource.getColor(titleText.getResources().getString(com.normevik.R.string.lightTextColor));
                    // read appResource.getColor(versionDisplay.getResources().getString(R.string.darkWhite))
                    appResourceVersionDisplayTextColor = appResource.getColor(versionDisplay.getResources().getString(com.normevik.R.string.darkWhite));
                }
        }
        // Same mask as above, so the colors are set whenever they were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(appResourceTitleTextColor);
            this.versionDisplay.setTextColor(appResourceVersionDisplayTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appResource
        flag 1 (0x2L): null
    flag mapping end*/
}
