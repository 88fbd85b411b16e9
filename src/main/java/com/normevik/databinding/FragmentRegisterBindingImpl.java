/*
 * Concrete binding for fragment_register that combines directly mapped views with two child
 * bindings for included layouts. Construction fills a twelve-slot array, hands the views and child
 * bindings to the base class, and registers the children as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each forwarded to toolbarLayout
 * and requirementsLayout. The layout has no expressions of its own, so its own dirty flag is only
 * set and cleared.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the full slot count. Both includes live under slot 0, the
    // root, and their bindings go to slots 1 and 2 with the matching layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_back_button", "password_requirements_layout"},
        new int[] {1, 2},
        new int[] {R.layout.toolbar_back_button, R.layout.password_requirements_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_user_text_view, 3);
    sViewsWithIds.put(R.id.et_email_or_phone, 4);
    sViewsWithIds.put(R.id.etPasswordLayout, 5);
    sViewsWithIds.put(R.id.etPassword, 6);
    sViewsWithIds.put(R.id.etConfirmPasswordLayout, 7);
    sViewsWithIds.put(R.id.etConfirmPassword, 8);
    sViewsWithIds.put(R.id.accept_terms_checkbox, 9);
    sViewsWithIds.put(R.id.accept_terms_message, 10);
    sViewsWithIds.put(R.id.bt_next, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0, the two includes at 1 and 2, and the nine mapped ids at 3 through
    // 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts use each id's slot from sViewsWithIds, so acceptTermsCheckbox comes from bindings[9]
    // and the toolbar binding from bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (PasswordRequirementsLayoutBinding) bindings[2]
        , (ToolbarBackButtonBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Must follow the super call, which assigns toolbarLayout and requirementsLayout. These calls
    // make this binding the container of both children.
    setContainedBinding(this.toolbarLayout);
    setContainedBinding(this.requirementsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    toolbarLayout.invalidateAll();
    requirementsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending for the whole layout.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (requirementsLayout.hasPendingBindings()) {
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
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
    requirementsLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(toolbarLayout);
    executeBindingsOn(requirementsLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
