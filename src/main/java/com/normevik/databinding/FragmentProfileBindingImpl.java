/*
 * Binds the profile screen layout by resolving 30 view slots from the inflated tree, handing most
 * of them to FragmentProfileBinding and keeping six views of its own. It then recolors sixteen of
 * those views from one AppResource. Two included layouts, the back-button toolbar and the cancel
 * button, are nested bindings. Invalidation, pending state, lifecycle owner and execution are all
 * forwarded to them from here. Changes arrive as bits in mDirtyFlags, set under a lock by
 * setAppResource, invalidateAll and the include callbacks. executeBindings takes and clears those
 * bits, and only the AppResource bit or the full-invalidate bit starts the color pass.
 */
package com.normevik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 is the total number of binding slots, indices 0 to 29, and must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The toolbar_back_button include sits under the view in slot 0, and its binding lands in
        // slot 18, which the private constructor casts to ToolbarBackButtonBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_back_button"},
            new int[] {18},
            new int[] {R.layout.toolbar_back_button});
        // The cancel_button_with_text include sits under the view in slot 1 and lands in slot 19,
        // which is later cast to CancelButtonWithTextBinding.
        sIncludes.setIncludes(1, 
            new String[] {"cancel_button_with_text"},
            new int[] {19},
            new int[] {R.layout.cancel_button_with_text});
        // Views looked up by resource id take slots 20 to 29. They follow the tagged views in
        // slots 0 to 17 and the two includes in slots 18 and 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_user_icon, 20);
        sViewsWithIds.put(R.id.edit_icon, 21);
        sViewsWithIds.put(R.id.guideline3, 22);
        sViewsWithIds.put(R.id.guideline4, 23);
        sViewsWithIds.put(R.id.etProfile, 24);
        sViewsWithIds.put(R.id.allowed_arrow_profile_type, 25);
        sViewsWithIds.put(R.id.allowed_arrow, 26);
        sViewsWithIds.put(R.id.allowed_arrow_profile_pin, 27);
        sViewsWithIds.put(R.id.btn_save_changes, 28);
        sViewsWithIds.put(R.id.delete_profile, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each private view here and mboundView0 above is read from the binding slot whose number
     * matches its suffix, as the constructor shows; for example, mboundView17 is bindings[17].
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * mapBindings walks root and fills a 30-element array, placing includes and id-mapped views as
     * sIncludes and sViewsWithIds describe, then hands the array to the private constructor.
     */
    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observed field per include, id 0 for
        // layoutCancelButton and id 1 for toolbarBackButton, matching onFieldChange. Each cast
        // must match the view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 2
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (Button) bindings[28]
            , (LinearLayout) bindings[29]
            , (ImageView) bindings[21]
            , (EditText) bindings[24]
            , (Guideline) bindings[22]
            , (Guideline) bindings[23]
            , (CancelButtonWithTextBinding) bindings[19]
            , (ConstraintLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[20]
            , (ToolbarBackButtonBinding) bindings[18]
            );
        // Tags on bound views are cleared once mapping is done, so the layout tags used to find
        // them are not left on the views.
        this.allowedContent.setTag(null);
        this.allowedContentChild.setTag(null);
        this.allowedTitle.setTag(null);
        this.allowedType.setTag(null);
        // Marks the include as contained by this binding, so it is refreshed through
        // executeBindingsOn in this binding's executeBindings.
        setContainedBinding(this.layoutCancelButton);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.profilePinChild.setTag(null);
        this.profilePinLayout.setTag(null);
        this.profilePinTitle.setTag(null);
        this.profilePinTv.setTag(null);
        this.profileTypeChild.setTag(null);
        this.profileTypeLayout.setTag(null);
        this.profileTypeTitle.setTag(null);
        this.profileTypeTv.setTag(null);
        setContainedBinding(this.toolbarBackButton);
        // setRootTag stores this binding on root, which is how the static bind methods can later
        // find an existing binding for the view.
        setRootTag(root);
        // Starting from the full-invalidate flag means the first executeBindings applies every
        // color even if setAppResource is never called; with no AppResource those colors are all
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops pending include bits. 0x8 alone is enough,
                // because executeBindings tests 0xc, which contains 0x8, and both includes are
                // invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        toolbarBackButton.invalidateAll();
        layoutCancelButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings flushes both
        // includes too.
        if (toolbarBackButton.hasPendingBindings()) {
            return true;
        }
        if (layoutCancelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setAppResource; any other id returns false
        // and changes nothing. A value for id 1 that is not an AppResource throws
        // ClassCastException.
        if (1 == variableId) {
            setAppResource((AppResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppResource(@Nullable AppResource AppResource) {
        // The field is stored and then bit 0x4 is set, so the next executeBindings, which reads
        // mAppResource after taking the flags, uses this value. For example, flags 0 become 0x4,
        // and 0x4 & 0xc is nonzero, so all sixteen colors are recomputed.
        this.mAppResource = AppResource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers are notified under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBackButton.setLifecycleOwner(lifecycleOwner);
        layoutCancelButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which include changed: 0 is layoutCancelButton and 1 is
        // toolbarBackButton, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCancelButton((com.normevik.databinding.CancelButtonWithTextBinding) object, fieldId);
            case 1 :
                return onChangeToolbarBackButton((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCancelButton(com.normevik.databinding.CancelButtonWithTextBinding LayoutCancelButton, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change, and other ids leave the flags alone.
        // Bit 0x1 does not match the 0xc test in executeBindings, so it only keeps
        // hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBackButton(com.normevik.databinding.ToolbarBackButtonBinding ToolbarBackButton, int fieldId) {
        // Only fieldId 0 sets bit 0x2; like 0x1 it falls outside 0xc, so it marks the binding
        // pending without recoloring anything.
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
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked block means a setter that runs during this
        // pass leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView11BackgroundColor = 0;
        int allowedContentBackgroundColor = 0;
        int profilePinTitleTextColor = 0;
        int profilePinLayoutBackgroundColor = 0;
        int profileTypeChildBackgroundColor = 0;
        int profilePinChildBackgroundColor = 0;
        int mboundView17TextColor = 0;
        int allowedTitleTextColor = 0;
        int profileTypeLayoutBackgroundColor = 0;
        int allowedContentChildBackgroundColor = 0;
        int mboundView16BackgroundColor = 0;
        int mboundView6BackgroundColor = 0;
        int allowedTypeTextColor = 0;
        int profileTypeTvTextColor = 0;
        int profilePinTvTextColor = 0;
        int profileTypeTitleTextColor = 0;
        // Read once into a local, so every color in this pass comes from the same AppResource even
        // if setAppResource runs meanwhile.
        com.galnevex.common.domain.styles.AppResource appResource = mAppResource;

        // 0xc is 0x4 | 0x8, meaning a new AppResource or a full invalidate. With only include bits
        // set, as in flags 0x3, 0x3 & 0xc is 0 and no view is recolored.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null AppResource the lookups are skipped and each color keeps its default
                // of 0.
                if (appResource != null) {
                    // each color is looked up by the name held in a string resource
                    mboundView11BackgroundColor = appResource.getColor(mboundView11.getResources().getString(R.string.greyLight));
                    allowedContentBackgroundColor = appResource.getColor(allowedContent.getResources().getString(R.string.colorProfileContainersBackground));
                    profilePinTitleTextColor = appResource.getColor(profilePinTitle.getResources().getString(R.string.lightTextColor));
                    profilePinLayoutBackgroundColor = appResource.getColor(profilePinLayout.getResources().getString(R.string.colorProfileContainersBackground));
                    profileTypeChildBackgroundColor = appResource.getColor(profileTypeChild.getResources().getString(R.string.colorProfileContainersBackground));
                    profilePinChildBackgroundColor = appResource.getColor(profilePinChild.getResources().getString(R.string.colorProfileContainersBackground));
                    mboundView17TextColor = appResource.getColor(mboundView17.getResources().getString(R.string.red));
                    allowedTitleTextColor = appResource.getColor(allowedTitle.getResources().getString(R.string.lightTextColor));
                    profileTypeLayoutBackgroundColor = appResource.getColor(profileTypeLayout.getResources().getString(R.string.colorProfileContainersBackground));
                    allowedContentChildBackgroundColor = appResource.getColor(allowedContentChild.getResources().getString(R.string.colorProfileContainersBackground));
                    mboundView16BackgroundColor = appResource.getColor(mboundView16.getResources().getString(R.string.greyLight));
                    mboundView6BackgroundColor = appResource.getColor(mboundView6.getResources().getString(R.string.greyLight));
                    allowedTypeTextColor = appResource.getColor(allowedType.getResources().getString(R.string.colorAccent));
                    profileTypeTvTextColor = appResource.getColor(profileTypeTv.getResources().getString(R.string.colorAccent));
                    profilePinTvTextColor = appResource.getColor(profilePinTv.getResources().getString(R.string.colorAccent));
                    profileTypeTitleTextColor = appResource.getColor(profileTypeTitle.getResources().getString(R.string.lightTextColor));
                }


        }
        // Uses the same test as above, so views are written only on a color pass. A null
        // AppResource still reaches here and writes color 0 to every background and text color.
        if ((dirtyFlags & 0xcL) != 0) {

            // Each int color is wrapped into a drawable by Converters.convertColorToDrawable
            // before ViewBindingAdapter.setBackground applies it.
            ViewBindingAdapter.setBackground(this.allowedContent, Converters.convertColorToDrawable(allowedContentBackgroundColor));
            ViewBindingAdapter.setBackground(this.allowedContentChild, Converters.convertColorToDrawable(allowedContentChildBackgroundColor));
            this.allowedTitle.setTextColor(allowedTitleTextColor);
            this.allowedType.setTextColor(allowedTypeTextColor);
            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(mboundView11BackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView16, Converters.convertColorToDrawable(mboundView16BackgroundColor));
            this.mboundView17.setTextColor(mboundView17TextColor);
            ViewBindingAdapter.setBackground(this.mboundView6, Converters.convertColorToDrawable(mboundView6BackgroundColor));
            ViewBindingAdapter.setBackground(this.profilePinChild, Converters.convertColorToDrawable(profilePinChildBackgroundColor));
            ViewBindingAdapter.setBackground(this.profilePinLayout, Converters.convertColorToDrawable(profilePinLayoutBackgroundColor));
            this.profilePinTitle.setTextColor(profilePinTitleTextColor);
            this.profilePinTv.setTextColor(profilePinTvTextColor);
            ViewBindingAdapter.setBackground(this.profileTypeChild, Converters.convertColorToDrawable(profileTypeChildBackgroundColor));
            ViewBindingAdapter.setBackground(this.profileTypeLayout, Converters.convertColorToDrawable(profileTypeLayoutBackgroundColor));
            this.profileTypeTitle.setTextColor(profileTypeTitleTextColor);
            this.profileTypeTv.setTextColor(profileTypeTvTextColor);
        }
        // Both includes are flushed on every pass, whatever the flags, after this binding's own
        // views are updated.
        executeBindingsOn(this.toolbarBackButton);
        executeBindingsOn(this.layoutCancelButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/*flag mapping
        flag 0 (0x1L): layoutCancelButton
        flag 1 (0x2L): toolbarBackButton
        flag 2 (0x4L): appResource
        flag 3 (0x8L): null
    flag mapping end*/
}
