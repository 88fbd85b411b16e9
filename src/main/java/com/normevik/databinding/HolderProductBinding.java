/*
 * Maps the holder_product layout, a ConstraintLayout root with two ImageViews and two TextViews,
 * onto typed fields. The inflate overloads create the view and delegate to bind. bind checks the
 * four children by id one after another, stops at the first missing one and throws with its
 * resource name. A binding is built only when all four were found.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productArrow;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productType;

  private HolderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productArrow, @NonNull ImageView productIcon,
      @NonNull TextView productTitle, @NonNull TextView productType) {
    this.rootView = rootView;
    this.productArrow = productArrow;
    this.productIcon = productIcon;
    this.productTitle = productTitle;
    this.productType = productType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.holder_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run arrow, icon, title, type. For example, with icon and type both absent, the
      // break happens at icon and the message names product_icon.
      id = R.id.product_arrow;
      ImageView productArrow = ViewBindings.findChildViewById(rootView, id);
      if (productArrow == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups, so a wrong root type
      // surfaces as ClassCastException, not as a missing-id error.
      return new HolderProductBinding((ConstraintLayout) rootView, productArrow, productIcon,
          productTitle, productType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
