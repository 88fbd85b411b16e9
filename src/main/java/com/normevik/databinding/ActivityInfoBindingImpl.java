/*
 * Maps the inflated info screen into typed view references and one included toolbar binding, then
 * keeps that include in step with this binding. The constructor fills a slot array, passes it to
 * the parent and schedules a first rebind. The layout declares no variables, so each later call
 * only forwards invalidation, lifecycle and execution to the toolbar. A dirty-flag word, guarded
 * by the object lock, records whether a rebind is due.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityInfoBindingImpl extends ActivityInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the root, 1 holds the included toolbar binding, and 2 to 8 hold the views
    // listed below by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.asset_info_image, 2);
    sViewsWithIds.put(R.id.info_extra, 3);
    sViewsWithIds.put(R.id.info_pr_level_icon, 4);
    sViewsWithIds.put(R.id.info_title, 5);
    sViewsWithIds.put(R.id.rating, 6);
    sViewsWithIds.put(R.id.tab_layout, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns the array of length 9 that the private constructor casts slot by slot,
    // so the slot numbers here and there must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RatingBar) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (ToolbarBackButtonBinding) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar as a child binding so that lifecycle and rebinds reach it.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the include also counts as pending work here.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No local views are bound, so clearing the flags and running the toolbar's bindings is the
      // whole rebind.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
