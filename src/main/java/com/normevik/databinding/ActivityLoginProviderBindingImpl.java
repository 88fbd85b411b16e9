/*
 * Maps the inflated login provider screen into a web view, a container layout and the toolbar
 * binding included inside that container, then keeps that include in step with this binding. No
 * variables are declared. Invalidation, pending checks, lifecycle and execution therefore only
 * reach the toolbar, through a dirty-flag word held under the object lock.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityLoginProviderBindingImpl extends ActivityLoginProviderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // This toolbar sits inside the view in slot 1 rather than in the root. Its binding goes into
    // slot 2 and the web view into slot 3, for four slots in all.
    sIncludes.setIncludes(1,
        new String[] {"toolbar_back_button"},
        new int[] {2},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityLoginProviderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityLoginProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBackButtonBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.webkit.WebView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The container has no entry in the id table, so mapping found it by its layout tag, and that
    // marker is cleared here too.
    this.toolbarLayout.setTag(null);
    setContainedBinding(this.toolbarBackButton);
    setRootTag(root);
    // Sets flag 0x1 in place of the all-ones starting value and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    toolbarBackButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBackButton.hasPendingBindings()) {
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
    toolbarBackButton.setLifecycleOwner(lifecycleOwner);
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
    // Running the toolbar binding is the only binding work this layout has.
    executeBindingsOn(toolbarBackButton);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
