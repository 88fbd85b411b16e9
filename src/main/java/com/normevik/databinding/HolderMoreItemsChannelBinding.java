/*
 * Holds typed references for the holder_more_items_channel layout: the CardView root, a
 * LinearLayout and a ConstraintLayout. Views come either from inflating that layout or from a view
 * passed to bind. bind resolves linearLayout2 and then more_items by id, and raises
 * NullPointerException with the missing id's resource name if either lookup fails.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderMoreItemsChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout moreItems;

  private HolderMoreItemsChannelBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout moreItems) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.moreItems = moreItems;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMoreItemsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMoreItemsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching waits for the addView call, which throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.holder_more_items_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMoreItemsChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.more_items;
      ConstraintLayout moreItems = ViewBindings.findChildViewById(rootView, id);
      if (moreItems == null) {
        break missingId;
      }

      // Both children are confirmed non-null before construction, so the @NonNull fields hold.
      return new HolderMoreItemsChannelBinding((CardView) rootView, linearLayout2, moreItems);
    }
    // getResourceName turns the numeric id into a package:type/entry name. An id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
