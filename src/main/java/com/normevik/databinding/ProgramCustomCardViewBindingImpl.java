/*
 * Populates the program card binding from the inflated view tree and tracks pending binding passes
 * with one dirty flag. mapBindings fills a ten-slot array from the id table. The constructor
 * forwards the views to the parent, tags the root card and requests a pass. The layout has no
 * variables or observed fields, so executeBindings only clears the flag.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class ProgramCustomCardViewBindingImpl extends ProgramCustomCardViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root card and the nine ids take slots 1 to 9, hence the size of 10 passed
		// to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.program_image, 2);
		sViewsWithIds.put(R.id.progress_and_title_layout, 3);
		sViewsWithIds.put(R.id.program_title, 4);
		sViewsWithIds.put(R.id.channel_logo, 5);
		sViewsWithIds.put(R.id.channel_unsubscribed, 6);
		sViewsWithIds.put(R.id.unsubscribed_top, 7);
		sViewsWithIds.put(R.id.unsubscribed_header_title, 8);
		sViewsWithIds.put(R.id.unsubscribed_header_icon, 9);
	}

	private long mDirtyFlags = -1L;

	public ProgramCustomCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private ProgramCustomCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's field order. For example, channel_logo at slot 5 comes
		// first and the root card at slot 0 comes last as vodCard.
		super(bindingComponent, root, 0
				, (ImageView) bindings[5]
				, (ConstraintLayout) bindings[6]
				, (RelativeLayout) bindings[1]
				, (ImageView) bindings[2]
				, (TextView) bindings[4]
				, (LinearLayout) bindings[3]
				, (ImageView) bindings[9]
				, (TextView) bindings[8]
				, (View) bindings[7]
				, (CardView) bindings[0]
		);
		// Clears the root's mapping tag before setRootTag binds the root view to this object.
		this.vodCard.setTag(null);
		setRootTag(root);
		// Requests the first pass; hasPendingBindings stays true until it runs.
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
			// Reads under the same lock that invalidateAll and executeBindings use when they
			// write.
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
		// With a local field count of 0, there is nothing to observe, so this returns false.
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
