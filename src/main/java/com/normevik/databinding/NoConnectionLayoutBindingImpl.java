/*
 * Fills the no-connection binding's fields from the inflated view tree and tracks pending binding
 * passes with a single dirty flag. mapBindings gathers the views into an array whose slots come
 * from the id table. The constructor then passes three of them to the parent, keeps the root
 * locally and schedules a pass. The layout has no variables or observed fields, so executeBindings
 * only resets the flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class NoConnectionLayoutBindingImpl extends NoConnectionLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The root constraint layout takes slot 0 and the three ids take slots 1 to 3, which is
		// why mapBindings gets a size of 4.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar_logo, 1);
		sViewsWithIds.put(R.id.empty_downloads_layout, 2);
		sViewsWithIds.put(R.id.btn_try_again, 3);
	}

	/**
	 * The root is kept here because the parent has no field for it.
	 */
	@NonNull
	private final ConstraintLayout mboundView0;
	private long mDirtyFlags = -1L;

	public NoConnectionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private NoConnectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's field order (button, inner layout, logo), so the slots are
		// read as 3, 2, 1.
		super(bindingComponent, root, 0
				, (Button) bindings[3]
				, (LinearLayout) bindings[2]
				, (ImageView) bindings[1]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// Clears the mapping tag on the root before setRootTag ties the root to this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting the flag under the lock pairs with hasPendingBindings reading it under the
			// same lock.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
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
			// No expressions are bound, so a pass only marks the binding clean.
			mDirtyFlags = 0;
		}
	}
}
