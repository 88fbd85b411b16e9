/*
 * View binding for a layout whose root view is itself a RadioButton. The root and the allowedL
 * field therefore refer to the same object. Both inflate overloads end in bind, which only casts
 * the given view.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normevik.R;

public final class RadioButtonLayoutBinding implements ViewBinding {
	@NonNull
	private final RadioButton rootView;
	@NonNull
	public final RadioButton allowedL;
	private RadioButtonLayoutBinding(@NonNull RadioButton rootView, @NonNull RadioButton allowedL) {
		this.rootView = rootView;
		this.allowedL = allowedL;
	}

	@Override
	@NonNull
	public RadioButton getRoot() {
		return rootView;
	}

	@NonNull
	public static RadioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the button gets no container layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RadioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false returns the button itself rather than the parent,
		// which bind needs. Attaching, when asked, is done afterwards by hand.
		View root = inflater.inflate(R.layout.radio_button_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RadioButtonLayoutBinding bind(@NonNull View rootView) {
		// The explicit check gives a named NullPointerException instead of a failure further in.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// There is no child lookup; the root is the button, so a root of any other type throws
		// ClassCastException here.
		RadioButton allowedL = (RadioButton) rootView;

		return new RadioButtonLayoutBinding((RadioButton) rootView, allowedL);
	}
}
