/*
 * Builds the catalog screen binding from an inflated tree, including the nested toolbar and
 * loading bindings from two included layouts, and keeps both in step with this binding. After the
 * casts, the private constructor registers both as contained bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings then handle this binding's flag and
 * forward to the toolbar first and the loading layout second.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentCatalogBindingImpl extends FragmentCatalogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Four slots: 0 is the ConstraintLayout root, its included toolbar_back_button and loading
    // layouts get slots 1 and 2, and the RecyclerView found by id takes slot 3.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button", "loading"},
        new int[] {1, 2},
        new int[] {R.layout.toolbar_back_button, R.layout.loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recicler_view_categories, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects loading, list, toolbar, so the casts read slots 2, 3 and 1 in that order.
    super(bindingComponent, root, 0
        , (LoadingBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (ToolbarBackButtonBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering both nested bindings routes their rebind requests through this binding.
    setContainedBinding(this.toolbarLayout);
    setContainedBinding(this.loadingLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    toolbarLayout.invalidateAll();
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending if this binding or either nested binding still has work; the checks stop at
    // the first true.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (loadingLayout.hasPendingBindings()) {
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
    loadingLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The nested bindings run inside this pass, toolbar first and loading layout second.
    executeBindingsOn(toolbarLayout);
    executeBindingsOn(loadingLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
