/*
 * Binds activity_sub_settings, which has no variables of its own: it maps three slots (root at 0,
 * the included toolbar_back_button binding at 1, the subsettings_nav_host container at 2) and
 * passes the FragmentContainerView to the base class. Each pass only clears its flag and forwards
 * to the included toolbar, and invalidateAll and hasPendingBindings cascade into that toolbar the
 * same way.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivitySubSettingsBindingImpl extends ActivitySubSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_back_button"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subsettings_nav_host, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.normevik.databinding.ToolbarBackButtonBinding mboundView1;

  public ActivitySubSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySubSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observed fields, so onFieldChange has nothing to route and returns false.
    super(bindingComponent, root, 0
      , (androidx.fragment.app.FragmentContainerView) bindings[2]
      );
    this.mboundView1 = (com.normevik.databinding.ToolbarBackButtonBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag by which the root was found during mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit (0x1) is enough, since the only state is whether a pass is due.
        mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound directly, so the flags are only reset; the toolbar child still gets its
    // pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
