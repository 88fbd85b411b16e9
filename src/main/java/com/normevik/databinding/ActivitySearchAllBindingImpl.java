/*
 * Resolves the 15 view slots of activity_search_all from tags and ids, keeps one dirty bit per
 * observed input, and on each pass recolors the cancel text from the AppResource value.
 * setAppResource or a whole change in either included toolbar sets a bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock, applies the color only when
 * bit 2 or 3 is set, and forwards every pass to both toolbar bindings. invalidateAll and
 * hasPendingBindings cascade into the two toolbars as well, so the tree acts as one binding.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivitySearchAllBindingImpl extends ActivitySearchAllBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 (the root) includes image_toolbar at slot 2 and toolbar_back_button at slot 3; 15 is
    // the slot count also passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"image_toolbar", "toolbar_back_button"},
        new int[] {2, 3},
        new int[] {R.layout.image_toolbar,
            R.layout.toolbar_back_button});
    // Views found by id fill slots 4 to 14; slots 0 and 1 (root and cancelText) are found by
    // binding tags instead, which is why their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_filters_button, 4);
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.search_layout, 6);
    sViewsWithIds.put(R.id.search_input_container, 7);
    sViewsWithIds.put(R.id.search_input, 8);
    sViewsWithIds.put(R.id.cancel_button, 9);
    sViewsWithIds.put(R.id.cancel_ic, 10);
    sViewsWithIds.put(R.id.fake_cast_button, 11);
    sViewsWithIds.put(R.id.suggestions_recycler_view, 12);
    sViewsWithIds.put(R.id.no_result_message, 13);
    sViewsWithIds.put(R.id.search_category_recycler, 14);
  }

  public ActivitySearchAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivitySearchAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observed fields: 0 is the image toolbar and 1 the back button
    // toolbar, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageButton) bindings[11]
      , (android.widget.TextView) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ScrollView) bindings[5]
      , (com.normevik.databinding.ToolbarBackButtonBinding) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (android.widget.ImageButton) bindings[4]
      , (com.normevik.databinding.ImageToolbarBinding) bindings[2]
      , (android.widget.EditText) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      );
    this.cancelText.setTag(null);
    this.parentSearchLayout.setTag(null);
    // Registers each included binding as a child of this one.
    setContainedBinding(this.searchBackButtonToolbar);
    setContainedBinding(this.searchImageToolbar);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x8 so the first pass writes every bound value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 alone forces a full pass: 0x8 & 0xc is nonzero, so the text color is recomputed
        // even if AppResource never changed.
        mDirtyFlags = 0x8L;
    }
    searchImageToolbar.invalidateAll();
    searchBackButtonToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are checked under the lock first, then each toolbar; any one pending means a
        // rebind is due.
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
    // variable id 1: appResource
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
    // The field is written before the flag is set; e.g. flags 0x0 become 0x4, which passes the 0xc
    // mask in executeBindings.
    this.mAppResource = AppResource;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Reports property 1 (appResource) as changed to observers, then schedules the pass.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    searchImageToolbar.setLifecycleOwner(lifecycleOwner);
    searchBackButtonToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchImageToolbar((com.normevik.databinding.ImageToolbarBinding) object, fieldId);
      case 1 :
        return onChangeSearchBackButtonToolbar((com.normevik.databinding.ToolbarBackButtonBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for "all properties changed"
  private boolean onChangeSearchImageToolbar(com.normevik.databinding.ImageToolbarBinding SearchImageToolbar, int fieldId) {
    // Only a whole-object change sets bit 0; any other field id returns false and leaves the flags
    // alone.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen in one locked step, so a change arriving mid-pass sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galnevex.common.domain.styles.AppResource appResource = mAppResource;
    int appResourceGetColor = 0;

    // Mask 0xc is bits 2 and 3 (appResource or full invalidation); a toolbar-only change (0x1 or
    // 0x2) skips the color lookup.
    if ((dirtyFlags & 0xcL) != 0) {
        // With a null AppResource the color stays 0, and that 0 is still applied below.
        if (appResource != null) {
          // The color is looked up by the text of the R.string.white resource, not by a resource
          // id.
          appResourceGetColor = appResource.getColor(cancelText.getResources().getString(R.string.white));
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.cancelText.setTextColor(appResourceGetColor);
    }
    // Runs whatever the flags are; each child checks its own flags to decide what to rebind.
    executeBindingsOn(searchImageToolbar);
    executeBindingsOn(searchBackButtonToolbar);
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): searchImageToolbar
      flag 1 (0x2L): searchBackButtonToolbar
      flag 2 (0x4L): appResource
      flag 3 (0x8L): null
    flag mapping end*/
}
