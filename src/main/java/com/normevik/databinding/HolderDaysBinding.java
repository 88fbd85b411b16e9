/*
 * Gives typed access to a day item whose FrameLayout root, also exposed as daysLayout, holds a
 * single TextView. inflate builds the root and hands it to bind. bind looks up dayText by id and
 * throws with the resource name when that view is absent.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderDaysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final FrameLayout daysLayout;

  private HolderDaysBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText,
      @NonNull FrameLayout daysLayout) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.daysLayout = daysLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.holder_days, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDaysBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dayText;
      // Returns null rather than throwing, and the check below turns that null into the named
      // error.
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Cast rather than looked up, so rootView and daysLayout are the same object. A root of
      // another type throws ClassCastException.
      FrameLayout daysLayout = (FrameLayout) rootView;

      return new HolderDaysBinding((FrameLayout) rootView, dayText, daysLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the resource name, for example "com.normevik:id/dayText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
