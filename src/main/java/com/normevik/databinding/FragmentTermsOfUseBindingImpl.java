/*
 * Builds the view binding for the terms-of-use fragment: a ConstraintLayout root, an included
 * back-button toolbar that has its own binding, and a WebView. mapBindings finds all three once
 * and stores them in a three-slot array. The binding has no variables and no observed fields, so a
 * rebind only clears the dirty flags and runs the toolbar's binding. The toolbar binding also
 * follows this binding's invalidation, its pending check and its lifecycle owner.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentTermsOfUseBindingImpl extends FragmentTermsOfUseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are three slots: 0 is the root, 1 is the included toolbar and 2 is the WebView. The
    // include is attached under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button});
    sViewsWithIds = new SparseIntArray();
    // The WebView is found by its id and stored in slot 2, which the private constructor casts to
    // WebView.
    sViewsWithIds.put(R.id.webView, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentTermsOfUseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array first, and the private constructor then casts it slot by slot
    // onto the superclass fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentTermsOfUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBackButtonBinding) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included toolbar binding as a child of this one before the first rebind is
    // requested.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    // Must run last, because invalidateAll calls toolbarLayout, which is only set by the
    // superclass call above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the starting all-ones value with a single bit. Any nonzero value means a rebind
      // is pending.
      mDirtyFlags = 0x1L;
    }
    // The toolbar is invalidated as well, so a full refresh also reaches the included layout.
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
    // Bindings are pending if either this binding's flags or the toolbar's binding still have
    // work.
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
    // Passes the same owner on to the toolbar so both bindings follow one lifecycle.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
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
    // The flags are cleared before the child runs, and executeBindingsOn runs only the toolbar's
    // pending bindings.
    executeBindingsOn(toolbarLayout);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
