/*
 * Concrete binding for the device layout. One mapBindings pass finds twelve views: the root
 * LinearLayout in slot 0 and eleven more by id, which go to the superclass. No variables are
 * bound. Construction marks one dirty bit and requests a rebind, executeBindings clears that bit,
 * and setVariable and onFieldChange change nothing.
 */
package com.normevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.R;

public class HolderDeviceBindingImpl extends HolderDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids take slots 1 to 11 and slot 0 is the root, so mapBindings is asked for 12 slots.
        sViewsWithIds.put(R.id.device_content, 1);
        sViewsWithIds.put(R.id.device_icon, 2);
        sViewsWithIds.put(R.id.device_title, 3);
        sViewsWithIds.put(R.id.device_title_editable, 4);
        sViewsWithIds.put(R.id.container_action, 5);
        sViewsWithIds.put(R.id.device_action, 6);
        sViewsWithIds.put(R.id.device_remove_icon, 7);
        sViewsWithIds.put(R.id.edit_device, 8);
        sViewsWithIds.put(R.id.save_device, 9);
        sViewsWithIds.put(R.id.cancel_edition, 10);
        sViewsWithIds.put(R.id.activated_date, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HolderDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HolderDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException. For example, bindings[11] is activated_date and is passed first, as
        // activatedDate.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.Button) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only one used, since no variables are tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, so a concurrent invalidateAll is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
