/*
 * Concrete binding for a layout that nests info_page_action_buttons_layout as a child binding. The
 * public constructor maps eight slots: the NestedScrollView root at 0, a LinearLayout at 1, the
 * included binding at 2 and five id-mapped views at 3 to 7. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on actionButtonsLayout, which keeps the
 * parent and child in step.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentMovieInfoPageBindingImpl extends FragmentMovieInfoPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight matches the size of the bindings array passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits inside the view at slot 1, the LinearLayout, and its binding is stored at
    // slot 2.
    sIncludes.setIncludes(1,
        new String[] {"info_page_action_buttons_layout"},
        new int[] {2},
        new int[] {R.layout.info_page_action_buttons_layout});
    sViewsWithIds = new SparseIntArray();
    // The id-mapped views start at 3 because slots 0 to 2 are taken by the root, the LinearLayout
    // and the include.
    sViewsWithIds.put(R.id.language_and_subtitles, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.cast, 5);
    sViewsWithIds.put(R.id.similar_content_title, 6);
    sViewsWithIds.put(R.id.similar_content_recycler, 7);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentMovieInfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMovieInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, so slot 5 is passed before slots 4 and 3.
    super(bindingComponent, root, 0
        , (InfoPageActionButtonsLayoutBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    // Makes this binding the child's container, so the child's rebind requests are routed through
    // it. This must come after super has assigned the field.
    setContainedBinding(this.actionButtonsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty too, so a full invalidation also rebinds the included layout.
    actionButtonsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if the child has any, even when this binding's own flag is clear.
    if (actionButtonsLayout.hasPendingBindings()) {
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
    // Forwarded so that the included layout observes the same lifecycle owner.
    actionButtonsLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings right after this binding clears its own flag.
    executeBindingsOn(actionButtonsLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
