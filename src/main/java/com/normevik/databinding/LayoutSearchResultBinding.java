/*
 * Wraps a layout that consists of a single ImageView, so the root and the searchResult field refer
 * to the same view; inflate builds the layout and bind casts it.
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

public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView searchResult;

  private LayoutSearchResultBinding(@NonNull ImageView rootView, @NonNull ImageView searchResult) {
    this.rootView = rootView;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the ImageView itself, while the parent supplies layout parameters. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the layout's only view is the root itself.
    ImageView searchResult = (ImageView) rootView;

    return new LayoutSearchResultBinding((ImageView) rootView, searchResult);
  }
}
