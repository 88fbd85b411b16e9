/*
 * View binding for a layout that consists of a single ImageView. That view is exposed both as the
 * root and as contentImageView. Inflation passes the view to bind, which checks it only for null
 * and then casts it.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normevik.R;

public final class HolderContentBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView contentImageView;

  private HolderContentBinding(@NonNull ImageView rootView, @NonNull ImageView contentImageView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the ImageView itself rather than the parent.
    View root = inflater.inflate(R.layout.holder_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderContentBinding bind(@NonNull View rootView) {
    // No id lookup runs here, so a null root is rejected directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one view. A root of any other type throws
    // ClassCastException.
    ImageView contentImageView = (ImageView) rootView;

    return new HolderContentBinding((ImageView) rootView, contentImageView);
  }
}
