/*
 * Typed handle on the program card layout. It exposes the root card, its image and title views, a
 * channel logo, and an unsubscribed overlay made of a container, a top view, a header title and an
 * icon. Static factories inflate the layout or bind an existing view. All of them go through
 * ViewDataBinding, which creates the concrete binding for this layout id, and the overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ProgramCustomCardViewBinding extends ViewDataBinding {
	@NonNull
	public final ImageView channelLogo;
	/**
	 * This is the unsubscribed overlay group; unsubscribedTop, unsubscribedHeaderTitle and
	 * unsubscribedHeaderIcon are the views mapped alongside it.
	 */
	@NonNull
	public final ConstraintLayout channelUnsubscribed;
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final ImageView programImage;
	@NonNull
	public final TextView programTitle;
	@NonNull
	public final LinearLayout progressAndTitleLayout;
	@NonNull
	public final ImageView unsubscribedHeaderIcon;
	@NonNull
	public final TextView unsubscribedHeaderTitle;
	/**
	 * Typed as a plain View, so callers get only View methods on it.
	 */
	@NonNull
	public final View unsubscribedTop;
	/**
	 * This is the layout's root card; the subclass passes array slot 0 here.
	 */
	@NonNull
	public final CardView vodCard;
	/**
	 * Only stores views the subclass has already resolved. The parameter order must match the
	 * subclass's casts one for one.
	 */
	protected ProgramCustomCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView channelLogo
			, ConstraintLayout channelUnsubscribed
			, RelativeLayout container
			, ImageView programImage
			, TextView programTitle
			, LinearLayout progressAndTitleLayout
			, ImageView unsubscribedHeaderIcon
			, TextView unsubscribedHeaderTitle
			, View unsubscribedTop
			, CardView vodCard
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.channelLogo = channelLogo;
		this.channelUnsubscribed = channelUnsubscribed;
		this.container = container;
		this.programImage = programImage;
		this.programTitle = programTitle;
		this.progressAndTitleLayout = progressAndTitleLayout;
		this.unsubscribedHeaderIcon = unsubscribedHeaderIcon;
		this.unsubscribedHeaderTitle = unsubscribedHeaderTitle;
		this.unsubscribedTop = unsubscribedTop;
		this.vodCard = vodCard;
	}

	@NonNull
	public static ProgramCustomCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ProgramCustomCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates into root, attaching only when attachToRoot is true, and returns this layout's
		// binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.program_custom_card_view, root, attachToRoot, component);
	}

	@NonNull
	public static ProgramCustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ProgramCustomCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With a null parent and no attaching, the card gets no container layout params.
		return ViewDataBinding.<ProgramCustomCardViewBinding>inflateInternal(inflater, R.layout.program_custom_card_view, null, false, component);
	}

	public static ProgramCustomCardViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ProgramCustomCardViewBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view came from program_custom_card_view, so that data binding
		// returns this binding type.
		return (ProgramCustomCardViewBinding)bind(component, view, R.layout.program_custom_card_view);
	}
}
