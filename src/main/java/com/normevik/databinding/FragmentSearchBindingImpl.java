/*
 * Concrete binding for fragment_search that maps six views by id and evaluates no expressions. The
 * public constructor walks the view tree into a seven-slot array, and the private one reorders
 * those slots into the base class's parameter list. It then tags the root with this binding and
 * schedules a first rebind that only resets mDirtyFlags.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 follow the order of these entries. Slot 0 is the root, which is why mapBindings
    // is asked for 7.
    sViewsWithIds.put(R.id.search_input, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.search_filters_button, 3);
    sViewsWithIds.put(R.id.suggestions_recycler_view, 4);
    sViewsWithIds.put(R.id.no_result_message, 5);
    sViewsWithIds.put(R.id.search_category_recycler, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and parameter order differ: cancelButton takes bindings[2], searchInput takes
    // bindings[1] and suggestionsRecyclerView takes bindings[4].
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.EditText) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return false;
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

  /**
   * All bits are set at construction; invalidateAll narrows the value to 0x1 and executeBindings
   * clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
