/*
 * Maps the mosaic screen into ten slots, three of which are included bindings, and ties the
 * AppResource variable into its dirty-flag scheme. Callers can set the variable directly or
 * through setVariable with id 1. Either way the value is stored, bit 0x1 is raised and a rebind is
 * requested. Invalidation, pending checks, lifecycle and execution are forwarded to the toolbar,
 * empty-content and filter-list bindings, always in that order.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityMosaicViewBindingImpl extends ActivityMosaicViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root, 1 to 3 hold the three includes in the order their names are
    // listed, and 4 to 9 hold the views found by id. All three includes sit directly in the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button", "empty_content", "filter_list"},
        new int[] {1, 2, 3},
        new int[] {R.layout.toolbar_back_button, R.layout.empty_content, R.layout.filter_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_container, 4);
    sViewsWithIds.put(R.id.filter_icon, 5);
    sViewsWithIds.put(R.id.filter_text, 6);
    sViewsWithIds.put(R.id.filter_list, 7);
    sViewsWithIds.put(R.id.filter_list_mosaic_container, 8);
    sViewsWithIds.put(R.id.mosaic_list, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMosaicViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityMosaicViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyContentBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (FilterListBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (ToolbarBackButtonBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setContainedBinding(this.emptyContent);
    setContainedBinding(this.filterListLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind and bit 0x1 marks the AppResource variable. For example,
      // invalidateAll followed by setAppResource leaves the flags at 0x3.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    emptyContent.invalidateAll();
    filterListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Any included binding with pending work makes the whole screen pending, and the checks stop
    // at the first one found.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (emptyContent.hasPendingBindings()) {
      return true;
    }
    if (filterListLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable id accepted. Any other id returns false, so the caller knows the
    // value was not applied.
    if (1 == variableId) {
      setAppResource((com.galnevex.common.domain.styles.AppResource) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource) {
    this.mAppResource = appResource;
    synchronized(this) {
      // ORed rather than assigned, so a full-rebind bit 0x2 that is already pending is kept.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 1, so listeners on this binding learn which property changed before the
    // rebind runs.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    emptyContent.setLifecycleOwner(lifecycleOwner);
    filterListLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // All bits are cleared at once, and the three included bindings are then executed in order.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(emptyContent);
    executeBindingsOn(filterListLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
