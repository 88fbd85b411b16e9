/*
 * Gives a list holder layout typed access to its views. inflate loads
 * R.layout.holder_allowed_content, and bind looks up four child views by id, returning a binding
 * that keeps them together with the root LinearLayout. There is no observable state and no
 * rebinding: the fields are fixed once bind succeeds, and a missing view makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderAllowedContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allowedArrow;

  @NonNull
  public final LinearLayout allowedContent;

  @NonNull
  public final TextView allowedTitle;

  @NonNull
  public final TextView allowedType;

  private HolderAllowedContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView allowedArrow,
      @NonNull LinearLayout allowedContent, @NonNull TextView allowedTitle,
      @NonNull TextView allowedType) {
    this.rootView = rootView;
    this.allowedArrow = allowedArrow;
    this.allowedContent = allowedContent;
    this.allowedTitle = allowedTitle;
    this.allowedType = allowedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAllowedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAllowedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.holder_allowed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAllowedContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labelled block at the first missing view, and id still holds
    // the id that failed, which the error message below uses.
    missingId: {
      id = R.id.allowed_arrow;
      ImageView allowedArrow = ViewBindings.findChildViewById(rootView, id);
      if (allowedArrow == null) {
        break missingId;
      }

      id = R.id.allowed_content;
      LinearLayout allowedContent = ViewBindings.findChildViewById(rootView, id);
      if (allowedContent == null) {
        break missingId;
      }

      id = R.id.allowed_title;
      TextView allowedTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowedTitle == null) {
        break missingId;
      }

      id = R.id.allowed_type;
      TextView allowedType = ViewBindings.findChildViewById(rootView, id);
      if (allowedType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new HolderAllowedContentBinding((LinearLayout) rootView, allowedArrow,
          allowedContent, allowedTitle, allowedType);
    }
    // Only reached after a break, so id is the missing view's id; getResourceName turns it into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
