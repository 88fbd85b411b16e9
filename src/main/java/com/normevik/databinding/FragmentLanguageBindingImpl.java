/*
 * Concrete binding for fragment_language. The mapped array holds the ConstraintLayout root at slot
 * 0, the titleLanguage TextView at 1 and the RecyclerView at 2. The private constructor passes
 * these to the parent in its parameter order, recycler first. One variable is tracked:
 * setAppResource raises bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * without touching any view.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentLanguageBindingImpl extends FragmentLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLanguage, 1);
    sViewsWithIds.put(R.id.language_recycler, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The recycler comes from slot 2 and the title from slot 1, matching the parent's parameter
    // order rather than the slot order.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x2; bit 0x1 is left for the variable setter.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the only id handled. A non-null value of another type makes the cast throw.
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
      // The OR preserves any earlier bit, so a pending 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners for id 1 before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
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
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
