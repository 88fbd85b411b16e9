/*
 * View binding for the start-over row: bind finds the image and text children by ID and reuses the
 * root RelativeLayout as relativeLayout1, so relativeLayout1 and getRoot() return the same view. A
 * missing child makes bind throw a NullPointerException that names the ID that failed.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class CustomStartOverRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageStartOverItem;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textStartOverItem;

  private CustomStartOverRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageStartOverItem, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView textStartOverItem) {
    this.rootView = rootView;
    this.imageStartOverItem = imageStartOverItem;
    this.relativeLayout1 = relativeLayout1;
    this.textStartOverItem = textStartOverItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStartOverRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStartOverRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_start_over_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStartOverRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message below names the first view not found; the
    // image is checked before the text.
    missingId: {
      id = R.id.image_start_over_item;
      ImageView imageStartOverItem = ViewBindings.findChildViewById(rootView, id);
      if (imageStartOverItem == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly; a root that is not a RelativeLayout throws
      // ClassCastException here, after the image lookup has succeeded.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.text_start_over_item;
      TextView textStartOverItem = ViewBindings.findChildViewById(rootView, id);
      if (textStartOverItem == null) {
        break missingId;
      }

      return new CustomStartOverRowBinding((RelativeLayout) rootView, imageStartOverItem,
          relativeLayout1, textStartOverItem);
    }
    // getResourceName turns the int ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
