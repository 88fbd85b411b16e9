/*
 * Maps the chapter info layout's sixteen views with ids into the base class and implements its
 * AppResource variable. The constructor takes the array mapBindings fills, with the root at slot 0
 * and the ids at slots 1 to 16. It casts each slot to its field, tags the root and marks
 * everything stale. Setting the variable flips a dirty bit and schedules a rebind; executeBindings
 * then clears the bits.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ActivityChapterInfoBindingImpl extends ActivityChapterInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is a slot in the bindings array and must agree with the cast of the same index
    // in the constructor. The 16 ids plus the root give the length 17 passed to mapBindings.
    sViewsWithIds.put(R.id.asset_info_image, 1);
    sViewsWithIds.put(R.id.cast, 2);
    sViewsWithIds.put(R.id.expire, 3);
    sViewsWithIds.put(R.id.expire_date, 4);
    sViewsWithIds.put(R.id.info_extra, 5);
    sViewsWithIds.put(R.id.info_pr_level_icon, 6);
    sViewsWithIds.put(R.id.info_title, 7);
    sViewsWithIds.put(R.id.options, 8);
    sViewsWithIds.put(R.id.rating, 9);
    sViewsWithIds.put(R.id.reminder_button, 10);
    sViewsWithIds.put(R.id.reminder_icon, 11);
    sViewsWithIds.put(R.id.reminder_text, 12);
    sViewsWithIds.put(R.id.see_button, 13);
    sViewsWithIds.put(R.id.similar_content_recycler, 14);
    sViewsWithIds.put(R.id.similar_content_title, 15);
    sViewsWithIds.put(R.id.text, 16);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityChapterInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityChapterInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RatingBar) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.Button) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full rebind, separate from bit 0x1 set by setAppResource. The
      // assignment replaces any earlier bits instead of adding to them.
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
    // Id 1 is the property id setAppResource notifies with. Any other id returns false, so the
    // caller learns this layout has no such variable.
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
      // The OR keeps a pending full rebind: after invalidateAll the flags are 0x2, and here they
      // become 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Listeners registered on this binding learn that property 1 changed before the rebind is
    // scheduled.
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
      // Clearing under the lock makes hasPendingBindings report false until the next setter call
      // or invalidateAll.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
