/*
 * Typed handle on the no-connection layout. It exposes the try-again button, an inner linear
 * layout and the toolbar logo as final fields. Its static factories either inflate the layout or
 * bind a view that is already inflated. Each factory funnels into ViewDataBinding, which builds
 * the concrete binding for this layout id, and the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class NoConnectionLayoutBinding extends ViewDataBinding {
	@NonNull
	public final Button btnTryAgain;
	@NonNull
	public final LinearLayout emptyDownloadsLayout;
	@NonNull
	public final ImageView toolbarLogo;
	/**
	 * The views arrive already looked up by the subclass, and this constructor only stores them.
	 */
	protected NoConnectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, Button btnTryAgain
			, LinearLayout emptyDownloadsLayout
			, ImageView toolbarLogo
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnTryAgain = btnTryAgain;
		this.emptyDownloadsLayout = emptyDownloadsLayout;
		this.toolbarLogo = toolbarLogo;
	}

	@NonNull
	public static NoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static NoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates the layout and returns the binding that data binding creates
		// for this layout id. The parent argument is used as the root, and the view is attached to
		// it only when attachToRoot is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.no_connection_layout, root, attachToRoot, component);
	}

	@NonNull
	public static NoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static NoConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Same as the overload above, but with no parent and no attaching. The root therefore gets
		// no layout params from a container.
		return ViewDataBinding.<NoConnectionLayoutBinding>inflateInternal(inflater, R.layout.no_connection_layout, null, false, component);
	}

	public static NoConnectionLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static NoConnectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast relies on data binding returning this layout's binding for the given layout id.
		return (NoConnectionLayoutBinding)bind(component, view, R.layout.no_connection_layout);
	}
}
