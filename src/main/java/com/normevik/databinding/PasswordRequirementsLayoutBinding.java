/*
 * Typed handle on the password-requirements layout. It exposes the root constraint layout, a
 * message text, an inner container, and three requirement rows as final fields. Each row is made
 * of a row layout, a dot image and a text. Static factories inflate the layout or bind an existing
 * view. All of them go through ViewDataBinding, which builds the concrete binding for this layout
 * id, and the overloads without a component pass DataBindingUtil's default one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class PasswordRequirementsLayoutBinding extends ViewDataBinding {
	/**
	 * The first, second and third rows repeat one shape (row layout, dot, text), so code that
	 * updates one row can do the same for the others by swapping the prefix.
	 */
	@NonNull
	public final LinearLayout firstRequirement;
	@NonNull
	public final ImageView firstRequirementDot;
	@NonNull
	public final TextView firstRequirementText;
	/**
	 * This is the layout's root view; the subclass passes array slot 0 here.
	 */
	@NonNull
	public final ConstraintLayout passwordRequirementsLayout;
	@NonNull
	public final LinearLayout requirementsLayout;
	@NonNull
	public final TextView requirementsMessage;
	@NonNull
	public final LinearLayout secondRequirement;
	@NonNull
	public final ImageView secondRequirementDot;
	@NonNull
	public final TextView secondRequirementText;
	@NonNull
	public final LinearLayout thirdRequirement;
	@NonNull
	public final ImageView thirdRequirementDot;
	@NonNull
	public final TextView thirdRequirementText;
	/**
	 * The constructor only stores views that the subclass has already resolved. The order of the
	 * twelve view parameters must match the casts in the subclass exactly.
	 */
	protected PasswordRequirementsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, LinearLayout firstRequirement
			, ImageView firstRequirementDot
			, TextView firstRequirementText
			, ConstraintLayout passwordRequirementsLayout
			, LinearLayout requirementsLayout
			, TextView requirementsMessage
			, LinearLayout secondRequirement
			, ImageView secondRequirementDot
			, TextView secondRequirementText
			, LinearLayout thirdRequirement
			, ImageView thirdRequirementDot
			, TextView thirdRequirementText
	) {
		// _localFieldCount tells the parent how many observed fields to track; the subclass passes
		// 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.firstRequirement = firstRequirement;
		this.firstRequirementDot = firstRequirementDot;
		this.firstRequirementText = firstRequirementText;
		this.passwordRequirementsLayout = passwordRequirementsLayout;
		this.requirementsLayout = requirementsLayout;
		this.requirementsMessage = requirementsMessage;
		this.secondRequirement = secondRequirement;
		this.secondRequirementDot = secondRequirementDot;
		this.secondRequirementText = secondRequirementText;
		this.thirdRequirement = thirdRequirement;
		this.thirdRequirementDot = thirdRequirementDot;
		this.thirdRequirementText = thirdRequirementText;
	}

	/**
	 * Uses the default component, so callers need not pass one.
	 */
	@NonNull
	public static PasswordRequirementsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static PasswordRequirementsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates into the given root, attaching only when attachToRoot is true, and returns the
		// binding data binding creates for this layout.
		return ViewDataBinding.inflateInternal(inflater, R.layout.password_requirements_layout, root, attachToRoot, component);
	}

	@NonNull
	public static PasswordRequirementsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static PasswordRequirementsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With a null parent and no attaching, the inflated root receives no container layout
		// params.
		return ViewDataBinding.<PasswordRequirementsLayoutBinding>inflateInternal(inflater, R.layout.password_requirements_layout, null, false, component);
	}

	public static PasswordRequirementsLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PasswordRequirementsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view was inflated from password_requirements_layout, so that data
		// binding returns this layout's binding type.
		return (PasswordRequirementsLayoutBinding)bind(component, view, R.layout.password_requirements_layout);
	}
}
