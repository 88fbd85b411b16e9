/*
 * Populates the password-requirements binding from the inflated tree and keeps a one-flag record
 * of pending binding passes. mapBindings fills a twelve-slot array using the id table. The
 * constructor forwards those views to the parent, tags the root and schedules a pass. The layout
 * has no variables or observed fields, so a pass only resets the flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class PasswordRequirementsLayoutBindingImpl extends PasswordRequirementsLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root constraint layout and the eleven ids take slots 1 to 11, so the array
		// size is 12.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.requirements_message, 1);
		sViewsWithIds.put(R.id.requirements_layout, 2);
		sViewsWithIds.put(R.id.first_requirement, 3);
		sViewsWithIds.put(R.id.first_requirement_dot, 4);
		sViewsWithIds.put(R.id.first_requirement_text, 5);
		sViewsWithIds.put(R.id.second_requirement, 6);
		sViewsWithIds.put(R.id.second_requirement_dot, 7);
		sViewsWithIds.put(R.id.second_requirement_text, 8);
		sViewsWithIds.put(R.id.third_requirement, 9);
		sViewsWithIds.put(R.id.third_requirement_dot, 10);
		sViewsWithIds.put(R.id.third_requirement_text, 11);
	}

	/**
	 * Starts fully dirty at -1; invalidateAll then sets it to 1.
	 */
	private long mDirtyFlags = -1L;

	public PasswordRequirementsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private PasswordRequirementsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow the parent's parameter order. For example, first_requirement sits at slot 3
		// but comes first, and the root at slot 0 goes fourth as passwordRequirementsLayout.
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[3]
				, (ImageView) bindings[4]
				, (TextView) bindings[5]
				, (ConstraintLayout) bindings[0]
				, (LinearLayout) bindings[2]
				, (TextView) bindings[1]
				, (LinearLayout) bindings[6]
				, (ImageView) bindings[7]
				, (TextView) bindings[8]
				, (LinearLayout) bindings[9]
				, (ImageView) bindings[10]
				, (TextView) bindings[11]
		);
		// Clears the root's mapping tag, then setRootTag lets the root view be traced back to this
		// binding.
		this.passwordRequirementsLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests a pass, so hasPendingBindings is true right after
		// construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		// No fields are observed, so no field change ever triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is bound; this only marks the binding clean.
			mDirtyFlags = 0;
		}
	}
}
