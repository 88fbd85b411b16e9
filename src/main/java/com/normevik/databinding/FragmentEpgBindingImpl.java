/*
 * Fills the EPG bindings from thirty slots and applies colours from the AppResource variable. The
 * constructor maps views by id and by layout position, wires the four included layouts as
 * contained bindings, then invalidates everything. Setting the variable, or a change reported by
 * an include, sets a bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock and sets nine colours only when the variable bit or the full-invalidation bit is among
 * them. It then rebinds the four includes, and invalidation, pending checks and the lifecycle
 * owner also go to them.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.normevik.R;

public class FragmentEpgBindingImpl extends FragmentEpgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Slot 0, the outer container, holds the image_toolbar and empty_content includes in slots
        // 11 and 14; slot 1, clEpg, holds the epg_filter_layout and empty_favourites_layout
        // includes in slots 12 and 13.
        sIncludes.setIncludes(0, 
            new String[] {"image_toolbar", "empty_content"},
            new int[] {11, 14},
            new int[] {com.normevik.R.layout.image_toolbar, com.normevik.R.layout.empty_content});
        sIncludes.setIncludes(1, 
            new String[] {"epg_filter_layout", "empty_favourites_layout"},
            new int[] {12, 13},
            new int[] {com.normevik.R.layout.epg_filter_layout, com.normevik.R.layout.empty_favourites_layout});
        // Slots 15 to 29 come from view ids; slots 2 to 10 have no entry here and are found by
        // mapBindings through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_channel_list, 15);
        sViewsWithIds.put(R.id.fadingDaysView, 16);
        sViewsWithIds.put(R.id.daysView, 17);
        sViewsWithIds.put(R.id.eventsLayout, 18);
        sViewsWithIds.put(R.id.channelsView, 19);
        sViewsWithIds.put(R.id.touchView, 20);
        sViewsWithIds.put(R.id.nowButton, 21);
        sViewsWithIds.put(R.id.mini_info_window, 22);
        sViewsWithIds.put(R.id.epg_mini_info_close, 23);
        sViewsWithIds.put(R.id.epg_mini_info_container, 24);
        sViewsWithIds.put(R.id.epg_mini_info_date_time_container, 25);
        sViewsWithIds.put(R.id.epg_mini_info_date_prLevel, 26);
        sViewsWithIds.put(R.id.epg_mini_info_prLevel, 27);
        sViewsWithIds.put(R.id.epg_ver_canal, 28);
        sViewsWithIds.put(R.id.epg_mini_info_actions, 29);
    }

    public FragmentEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 emptyContent, 1 epgFilterLayout, 2 imageTopbar and 3
        // emptyFavLayout, which match the onFieldChange cases and dirty bits 0 to 3; the slots are
        // passed in the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.normevik.databinding.EmptyContentBinding) bindings[14]
            , (com.normevik.databinding.EmptyFavouritesLayoutBinding) bindings[13]
            , (com.normevik.databinding.EpgFilterLayoutBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.normevik.common.ui.VerticalRecyclerView) bindings[18]
            , (com.bosphere.fadingedgelayout.FadingEdgeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.databinding.ImageToolbarBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[20]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Tags on the views in slots 0 to 10 are cleared once mapBindings has read them; slots 2
        // to 10 are the views whose colours executeBindings sets.
        this.clEpg.setTag(null);
        // Each include becomes a contained binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.imageTopbar);
        setContainedBinding(this.epgFilterLayout);
        setContainedBinding(this.emptyFavLayout);
        setContainedBinding(this.emptyContent);
        this.epgMiniInfoCategory.setTag(null);
        this.epgMiniInfoDatePrLevelText.setTag(null);
        this.epgMiniInfoDateTime.setTag(null);
        this.epgMiniInfoDescription.setTag(null);
        this.epgMiniInfoPrLevelText.setTag(null);
        this.epgMiniInfoTitle.setTag(null);
        this.epgcontainer.setTag(null);
        this.hoursView.setTag(null);
        this.nowTextView.setTag(null);
        this.verticalBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, and on its own it passes the 0x30 test in executeBindings; each
                // include is invalidated separately below.
                mDirtyFlags = 0x20L;
        }
        imageTopbar.invalidateAll();
        epgFilterLayout.invalidateAll();
        emptyFavLayout.invalidateAll();
        emptyContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After its own bits, each include is checked in turn; the first one with pending work
        // ends the check.
        if (imageTopbar.hasPendingBindings()) {
            return true;
        }
        if (epgFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyFavLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the AppResource property, the same id setAppResource announces; any
        // other id is rejected with false.
        switch (variableId) {
            case 1 :
                setAppResource((com.galnevex.common.domain.styles.AppResource) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource AppResource) {
        // The reference is stored before the bit is set, so the next executeBindings reads the new
        // value.
        this.mAppResource = AppResource;
        synchronized(this) {
            // Bit 4 (0x10) marks the AppResource as changed.
            mDirtyFlags |= 0x10L;
        }
        // Listeners for property 1 are told first, then a rebind is scheduled to apply the
        // colours.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageTopbar.setLifecycleOwner(lifecycleOwner);
        epgFilterLayout.setLifecycleOwner(lifecycleOwner);
        emptyFavLayout.setLifecycleOwner(lifecycleOwner);
        emptyContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 3 match the local field ids; an unknown id returns false, and so causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyContent((com.normevik.databinding.EmptyContentBinding) object, fieldId);
            case 1 :
                return onChangeEpgFilterLayout((com.normevik.databinding.EpgFilterLayoutBinding) object, fieldId);
            case 2 :
                return onChangeImageTopbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
            case 3 :
                return onChangeEmptyFavLayout((com.normevik.databinding.EmptyFavouritesLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyContent(com.normevik.databinding.EmptyContentBinding EmptyContent, int fieldId) {
        // Field id 0 sets bit 0 and returns true; any other field id of this include leaves the
        // flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEpgFilterLayout(com.normevik.databinding.EpgFilterLayoutBinding EpgFilterLayout, int fieldId) {
        // Same rule as for emptyContent, with bit 1 (0x2).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImageTopbar(com.normevik.databinding.ImageToolbarBinding ImageTopbar, int fieldId) {
        // Same rule, with bit 2 (0x4).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyFavLayout(com.normevik.databinding.EmptyFavouritesLayoutBinding EmptyFavLayout, int fieldId) {
        // Same rule, with bit 3 (0x8).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen in one locked step, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every colour in this pass comes from the same
        // AppResource.
        com.galnevex.common.domain.styles.AppResource appResource = mAppResource;
        // Each colour starts at 0; if appResource is null, all nine stay 0, a fully transparent
        // ARGB value, and are still applied below.
        int verticalBarColorAccent = 0;
        int epgMiniInfoPrLevelTextWhite = 0;
        int epgMiniInfoTitleWhite = 0;
        int epgMiniInfoDescriptionWhite = 0;
        int epgMiniInfoDatePrLevelTextWhite = 0;
        int nowTextViewColorAccent = 0;
        int hoursViewColorAccent = 0;
        int epgMiniInfoDateTimeWhite = 0;
        int epgMiniInfoCategoryWhite = 0;

        // 0x30 combines bit 4 (AppResource set) and bit 5 (full invalidation). After
        // setAppResource the flags are 0x10, and 0x10 & 0x30 is nonzero, so colours are
        // recomputed. A change in epgFilterLayout alone gives 0x2, and 0x2 & 0x30 is zero, so this
        // block and the next are skipped.
        if ((dirtyFlags & 0x30L) != 0) {

                if (appResource != null) {
                    // colours are looked up by the name held in the matching string resource
                    verticalBarColorAccent = appResource.getColor(verticalBar.getResources().getString(R.string.colorAccent));
                    // Two names are used: colorAccent for the hours row, the now label and the
                    // vertical bar, and white for the six mini-info texts.
                    epgMiniInfoPrLevelTextWhite = appResource.getColor(epgMiniInfoPrLevelText.getResources().getString(R.string.white));
                    epgMiniInfoTitleWhite = appResource.getColor(epgMiniInfoTitle.getResources().getString(R.string.white));
                    epgMiniInfoDescriptionWhite = appResource.getColor(epgMiniInfoDescription.getResources().getString(R.string.white));
                    epgMiniInfoDatePrLevelTextWhite = appResource.getColor(epgMiniInfoDatePrLevelText.getResources().getString(R.string.white));
                    nowTextViewColorAccent = appResource.getColor(nowTextView.getResources().getString(R.string.colorAccent));
                    hoursViewColorAccent = appResource.getColor(hoursView.getResources().getString(R.string.colorAccent));
                    epgMiniInfoDateTimeWhite = appResource.getColor(epgMiniInfoDateTime.getResources().getString(R.string.white));
                    epgMiniInfoCategoryWhite = appResource.getColor(epgMiniInfoCategory.getResources().getString(R.string.white));
                }
        }
        // The same mask guards the setters, so views are touched only in a pass where the values
        // above were recomputed.
        if ((dirtyFlags & 0x30L) != 0) {
            this.epgMiniInfoCategory.setTextColor(epgMiniInfoCategoryWhite);
            this.epgMiniInfoDatePrLevelText.setTextColor(epgMiniInfoDatePrLevelTextWhite);
            this.epgMiniInfoDateTime.setTextColor(epgMiniInfoDateTimeWhite);
            this.epgMiniInfoDescription.setTextColor(epgMiniInfoDescriptionWhite);
            this.epgMiniInfoPrLevelText.setTextColor(epgMiniInfoPrLevelTextWhite);
            this.epgMiniInfoTitle.setTextColor(epgMiniInfoTitleWhite);
            // The hours row and the vertical bar take their colour as a background, so the int is
            // first turned into a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hoursView, androidx.databinding.adapters.Converters.convertColorToDrawable(hoursViewColorAccent));
            this.nowTextView.setTextColor(nowTextViewColorAccent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.verticalBar, androidx.databinding.adapters.Converters.convertColorToDrawable(verticalBarColorAccent));
        }

        // The includes are rebound on every pass, whatever bits were set, and in the order they
        // were made contained.
        executeBindingsOn(imageTopbar);
        executeBindingsOn(epgFilterLayout);
        executeBindingsOn(emptyFavLayout);
        executeBindingsOn(emptyContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyContent
        flag 1 (0x2L): epgFilterLayout
        flag 2 (0x4L): imageTopbar
        flag 3 (0x8L): emptyFavLayout
        flag 4 (0x10L): appResource
        flag 5 (0x20L): null
    flag mapping end*/
}
