/*
 * Inflates or binds the toolbar layout, an AppBarLayout whose only looked-up child is the included
 * image toolbar, wrapped in ImageToolbarBinding. loginBarLayout is the root itself, so getRoot and
 * loginBarLayout return the same view.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.normevik.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageToolbarBinding imageToolbar;

  @NonNull
  public final AppBarLayout loginBarLayout;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageToolbarBinding imageToolbar,
      @NonNull AppBarLayout loginBarLayout) {
    this.rootView = rootView;
    this.imageToolbar = imageToolbar;
    this.loginBarLayout = loginBarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps parent's layout params but returns the root itself,
    // and the manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The ID is recorded first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_toolbar;
      // The include is found as a plain View. If it is absent, the block exits and the exception
      // names R.id.image_toolbar.
      View imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }
      ImageToolbarBinding binding_imageToolbar = ImageToolbarBinding.bind(imageToolbar);

      // This cast comes after the nested binding is made, so a root that is not an AppBarLayout
      // fails here only once image_toolbar has been found and bound.
      AppBarLayout loginBarLayout = (AppBarLayout) rootView;

      return new ToolbarBinding((AppBarLayout) rootView, binding_imageToolbar, loginBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
