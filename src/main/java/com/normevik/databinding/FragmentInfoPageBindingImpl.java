/*
 * Concrete binding for fragment_info_page. The public constructor maps the view tree into six
 * slots: the NestedScrollView root at 0, a LinearLayout at 1 and the four id-mapped views at 2 to
 * 5. The private constructor hands the id-mapped views to the parent and keeps the first two for
 * itself, clearing their tags. There are no variables, so rebinding only clears the dirty flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentInfoPageBindingImpl extends FragmentInfoPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 2 to 5 because slots 0 and 1 hold the root and the LinearLayout, which
    // have no entry in this table.
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.cast, 3);
    sViewsWithIds.put(R.id.similar_content_title, 4);
    sViewsWithIds.put(R.id.similar_content_recycler, 5);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentInfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: two tag-found views plus four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order: cast is slot 3, the recycler is slot 5,
    // the title is slot 4 and text is slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView0.setTag(null);
    // The LinearLayout has no id entry, so mapBindings finds it through its tag, and that tag is
    // cleared as well.
    this.mboundView1.setTag(null);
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
    // There are no variables, so every id is rejected.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
