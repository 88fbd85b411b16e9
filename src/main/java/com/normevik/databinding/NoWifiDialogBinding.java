/*
 * View binding for the no-wifi dialog layout. It holds the layout's root linear layout and the
 * accept button, both found once when the binding is built. Inflating always goes through bind,
 * which looks the button up by id and throws if it is absent.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class NoWifiDialogBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final Button btAccept;
	private NoWifiDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept) {
		this.rootView = rootView;
		this.btAccept = btAccept;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NoWifiDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoWifiDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false returns the inflated view itself rather than the
		// parent, which bind needs. The parent still supplies layout params, and attaching is done
		// afterwards by hand.
		View root = inflater.inflate(R.layout.no_wifi_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoWifiDialogBinding bind(@NonNull View rootView) {
		int id;
		// The labelled block lets a missing view break out to one shared error path that names the
		// missing id in its message.
		missingId: {
			id = R.id.btAccept;
			Button btAccept = ViewBindings.findChildViewById(rootView, id);
			if (btAccept == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout's root is not a LinearLayout.
			return new NoWifiDialogBinding((LinearLayout) rootView, btAccept);
		}
		// getResourceName turns the numeric id into its resource name for the exception text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
