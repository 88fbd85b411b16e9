/*
 * Wires the card layout's views into the fields of its abstract binding parent and keeps the
 * dirty-flag state that the data-binding runtime polls. The constructor has mapBindings collect
 * the views into an array, hands them to the parent, tags the root and marks everything dirty.
 * With no variables and no observed fields, a binding pass only clears the flag, so
 * hasPendingBindings turns false after the first executeBindings.
 */
package com.normevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public class LiveCustomCardViewBindingImpl extends LiveCustomCardViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
		// card, so the 19 ids take slots 1 to 19 and the array needs 20 entries.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.main_image_more_asset, 1);
		sViewsWithIds.put(R.id.linear_layout_live_card, 2);
		sViewsWithIds.put(R.id.container, 3);
		sViewsWithIds.put(R.id.program_image, 4);
		sViewsWithIds.put(R.id.channel_dial, 5);
		sViewsWithIds.put(R.id.channel_logo, 6);
		sViewsWithIds.put(R.id.buttons_layout, 7);
		sViewsWithIds.put(R.id.catchup_button, 8);
		sViewsWithIds.put(R.id.parental_pin, 9);
		sViewsWithIds.put(R.id.pay_per_view_button, 10);
		sViewsWithIds.put(R.id.program_start_end_time, 11);
		sViewsWithIds.put(R.id.progress_and_title_layout, 12);
		sViewsWithIds.put(R.id.progress, 13);
		sViewsWithIds.put(R.id.program_title, 14);
		sViewsWithIds.put(R.id.channel_unsubscribed, 15);
		sViewsWithIds.put(R.id.unsubscribed_top, 16);
		sViewsWithIds.put(R.id.unsubscribed_background, 17);
		sViewsWithIds.put(R.id.unsubscribed_header_title, 18);
		sViewsWithIds.put(R.id.unsubscribed_header_icon, 19);
	}

	/**
	 * -1 sets every bit. invalidateAll narrows it to 1, and executeBindings clears it to 0.
	 */
	private long mDirtyFlags = -1L;

	public LiveCustomCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}

	private LiveCustomCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's parameter order, not slot order, so each cast picks the
		// slot the id table gave that view: buttons_layout sits at slot 7 and comes first, and the
		// root card at slot 0 comes eighth. A view type that no longer matches its cast throws
		// ClassCastException here.
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[7]
				, (ImageView) bindings[8]
				, (TextView) bindings[5]
				, (ImageView) bindings[6]
				, (ConstraintLayout) bindings[15]
				, (RelativeLayout) bindings[3]
				, (LinearLayout) bindings[2]
				, (CardView) bindings[0]
				, (ImageView) bindings[1]
				, (ImageView) bindings[9]
				, (ImageView) bindings[10]
				, (ImageView) bindings[4]
				, (TextView) bindings[11]
				, (TextView) bindings[14]
				, (ProgressBar) bindings[13]
				, (LinearLayout) bindings[12]
				, (ImageView) bindings[17]
				, (ImageView) bindings[19]
				, (TextView) bindings[18]
				, (View) bindings[16]
		);
		// Clears the tag the layout put on the root card for mapping. setRootTag then links the
		// root view back to this binding.
		this.liveCard.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass. Until it runs, hasPendingBindings reports true.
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

	/**
	 * Nothing is stored for any id, and the result is true whatever id is passed.
	 */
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
		// There are no expressions to evaluate, so this only clears the pending state. Views keep
		// whatever other code sets on them.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
