/*
 * Maps the inflated main layout into its bottom navigation, fragment host and the frame that wraps
 * the included offline notice, then keeps that include in step with this binding. The layout has
 * no variables. Every state change therefore comes down to forwarding invalidation, lifecycle and
 * execution to the notice binding, under a dirty-flag word locked on this object.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The notice layout is included inside the frame in slot 1, and its binding is stored in slot
    // 2. The two id views fill slots 3 and 4, for five slots in all.
    sIncludes.setIncludes(1,
        new String[] {"no_connection_layout"},
        new int[] {2},
        new int[] {R.layout.no_connection_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_host_fragment, 3);
    sViewsWithIds.put(R.id.bottom_navigation, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order here, so each cast is tied to its slot number, not
    // to its position in the list.
    super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (NoConnectionLayoutBinding) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The frame was found by its layout tag rather than by id, so that marker is cleared as well.
    this.noConnectionLayout.setTag(null);
    setContainedBinding(this.noConnection);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    noConnection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the notice binding also makes this binding pending.
    if (noConnection.hasPendingBindings()) {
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
    noConnection.setLifecycleOwner(lifecycleOwner);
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
    // The notice binding is the only thing executed on a rebind.
    executeBindingsOn(noConnection);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
