/*
 * Fills FragmentDevicesBinding from the fragment_devices layout and applies its one expression:
 * the title's text color, taken from the AppResource variable. setAppResource raises dirty bit 0x1
 * and invalidateAll raises 0x2; either one makes executeBindings recompute the color and set it on
 * titleDevices. Six views are found by id, and the title reaches its slot through its binding tag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

public class FragmentDevicesBindingImpl extends FragmentDevicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // titleDevices is absent from this table. Its slot 1 is filled by mapBindings from the view's
    // binding tag, because the view carries an expression.
    sViewsWithIds.put(R.id.edit_devices, 2);
    sViewsWithIds.put(R.id.layout_devices, 3);
    sViewsWithIds.put(R.id.loading_background, 4);
    sViewsWithIds.put(R.id.see_historical, 5);
    sViewsWithIds.put(R.id.loading_layout, 6);
    sViewsWithIds.put(R.id.loading, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDevicesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (LottieAnimationView) bindings[7]
        , (View) bindings[4]
        , (FrameLayout) bindings[6]
        , (Button) bindings[5]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the title's binding tag now that the view has been mapped to slot 1.
    this.titleDevices.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set here, but executeBindings tests mask 0x3, so the title is still updated
        // on the next pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id 1 is appResource
    if (1 == variableId) {
      setAppResource((AppResource) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppResource(@Nullable AppResource appResource) {
    this.mAppResource = appResource;
    synchronized(this) {
      // Bit 0x1 records the variable change, and notifyPropertyChanged(1) tells this binding's
      // listeners that appResource changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter call during binding raises fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppResource appResource = mAppResource;
    // Stays 0 when appResource is null, so the title gets color 0, which is fully transparent.
    int appResourceGetColorTitleDevicesResourcesGetStringRStringGrey = 0;

    if ((dirtyFlags & 0x3L) != 0) {
            if (appResource != null) {
                // The text of the grey string resource is passed to appResource.getColor, and the
                // int it returns is used as the text color.
                appResourceGetColorTitleDevicesResourcesGetStringRStringGrey = appResource.getColor(titleDevices.getResources().getString(R.string.grey));
            }
    }
    // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the color
    // is applied even before any variable is set.
    if ((dirtyFlags & 0x3L) != 0) {
        this.titleDevices.setTextColor(appResourceGetColorTitleDevicesResourcesGetStringRStringGrey);
    }
  }
}
