/*
 * Wraps the holder_hours layout by inflating it or taking an existing view, then finding its hour
 * text child by id and keeping typed references to the root and that child. Both inflate overloads
 * end in bind, which throws an exception naming the id it could not find.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final TextView hourText;

  private HolderHoursBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frameLayout,
      @NonNull TextView hourText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.hourText = hourText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets parent supply layout params, and the view is added
    // separately below. A true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.holder_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHoursBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      return new HolderHoursBinding((LinearLayout) rootView, frameLayout, hourText);
    }
    // id still holds the last id tried before the break, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
