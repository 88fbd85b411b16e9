/*
 * Connects the video screen's inflated view tree to the ActivityVideoBinding fields and keeps two
 * included layout bindings, the player and the episodes panel, in step with it. The static tables
 * tell mapBindings which of 34 slots each included layout and each view with an ID goes into, and
 * the private constructor casts those slots into the base class fields. Bits in mDirtyFlags record
 * pending work: invalidateAll and the change callbacks set them, hasPendingBindings reads them,
 * and executeBindings clears them and then runs both included bindings. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 hold the included layouts, and slots 3 to 33 hold the
        // views found by ID, so this size of 34 must match the count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The includes sit inside the view in slot 0, and the three arrays are matched by
        // position, so player_layout goes to slot 1 and player_episodes_layout goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"player_layout", "player_episodes_layout"},
            new int[] {1, 2},
            new int[] {com.normevik.R.layout.player_layout,
                com.normevik.R.layout.player_episodes_layout});
        // Maps each view ID to its slot in the bindings array; the constructor reads the views
        // back from these same slot numbers, so a number changed here must also be changed there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.R.id.controls, 3);
        sViewsWithIds.put(com.normevik.R.id.background_view, 4);
        sViewsWithIds.put(com.normevik.R.id.dismiss_content, 5);
        sViewsWithIds.put(com.normevik.R.id.tickPlay, 6);
        sViewsWithIds.put(com.normevik.R.id.exo_rewind, 7);
        sViewsWithIds.put(com.normevik.R.id.playback_button, 8);
        sViewsWithIds.put(com.normevik.R.id.exo_fforward, 9);
        sViewsWithIds.put(com.normevik.R.id.nowAndNextTrickplay, 10);
        sViewsWithIds.put(com.normevik.R.id.progressBarPlayer, 11);
        sViewsWithIds.put(com.normevik.R.id.position, 12);
        sViewsWithIds.put(com.normevik.R.id.seekbar, 13);
        sViewsWithIds.put(com.normevik.R.id.duration, 14);
        sViewsWithIds.put(com.normevik.R.id.liveButton, 15);
        sViewsWithIds.put(com.normevik.R.id.eventsView, 16);
        sViewsWithIds.put(com.normevik.R.id.nextEpisode, 17);
        sViewsWithIds.put(com.normevik.R.id.nextEpisodeCountDown, 18);
        sViewsWithIds.put(com.normevik.R.id.nextEpisodeFrameImage, 19);
        sViewsWithIds.put(com.normevik.R.id.nextEpisodeImage, 20);
        sViewsWithIds.put(com.normevik.R.id.nextEpisodeTitle, 21);
        sViewsWithIds.put(com.normevik.R.id.exo_overlay, 22);
        sViewsWithIds.put(com.normevik.R.id.channels_layout, 23);
        sViewsWithIds.put(com.normevik.R.id.fadingEdgeLayout, 24);
        sViewsWithIds.put(com.normevik.R.id.recyclerview, 25);
        sViewsWithIds.put(com.normevik.R.id.video, 26);
        sViewsWithIds.put(com.normevik.R.id.backButton, 27);
        sViewsWithIds.put(com.normevik.R.id.tvTitlePlayer, 28);
        sViewsWithIds.put(com.normevik.R.id.topbar_layout, 29);
        sViewsWithIds.put(com.normevik.R.id.video_topbar, 30);
        sViewsWithIds.put(com.normevik.R.id.loading, 31);
        sViewsWithIds.put(com.normevik.R.id.skip_button_view, 32);
        sViewsWithIds.put(com.normevik.R.id.scrub_view, 33);
    }

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the filled slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, which are the two included bindings handled
        // in onFieldChange; each cast must match the view type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (gb.kevin.libs.swipe_layout.SwipeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.normevik.databinding.PlayerEpisodesLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[7]
            , (com.bosphere.fadingedgelayout.FadingEdgeLayout) bindings[24]
            , (android.widget.Button) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (com.normevik.databinding.PlayerLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.normevik.widgets.ScrubbingView) bindings[33]
            , (android.widget.SeekBar) bindings[13]
            , (com.normevik.ui.common.SkipButtonsView) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[30]
            );
        // Clears the tag that mapBindings used to locate the view in slot 0.
        this.controlContainerParent.setTag(null);
        // Registers both included bindings as children, so their rebinds are driven from this
        // binding.
        setContainedBinding(this.episodesLayout);
        setContainedBinding(this.playerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which has no field behind it; setting only this bit is still
                // enough to make hasPendingBindings true and to force a full pass.
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated too, before requestRebind schedules the pass.
        playerLayout.invalidateAll();
        episodesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, even when this binding's
        // own flags are 0.
        if (playerLayout.hasPendingBindings()) {
            return true;
        }
        if (episodesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both included layouts observe with the same lifecycle as this
        // binding.
        playerLayout.setLifecycleOwner(lifecycleOwner);
        episodesLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is playerLayout and 1 is episodesLayout, matching the flag mapping; any
        // other ID is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerLayout((com.normevik.databinding.PlayerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEpisodesLayout((com.normevik.databinding.PlayerEpisodesLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerLayout(com.normevik.databinding.PlayerLayoutBinding PlayerLayout, int fieldId) {
        // Only field id 0 sets the flag. For example, a change with field id 0 turns flags 0x0
        // into 0x1 and returns true to ask for a rebind, while any other field id returns false
        // and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpisodesLayout(com.normevik.databinding.PlayerEpisodesLayoutBinding EpisodesLayout, int fieldId) {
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
            // Flags are cleared before the included layouts run, so a change raised during those
            // calls sets a new bit and stays recorded.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so the pass only runs the two included
        // bindings, with the player layout first.
        executeBindingsOn(playerLayout);
        executeBindingsOn(episodesLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerLayout
        flag 1 (0x2L): episodesLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
