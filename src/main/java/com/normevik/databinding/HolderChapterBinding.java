/*
 * Gives typed access to a chapter item whose LinearLayout root holds a card, an episode image and
 * title and description texts. The inflate overloads create the root and pass it to bind, which
 * looks up each child by id in a fixed order and throws on the first one it cannot find. The root
 * is also exposed as channelRoot, so rootView and channelRoot refer to the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout channelRoot;

  @NonNull
  public final ImageView episodeImage;

  private HolderChapterBinding(@NonNull LinearLayout rootView, @NonNull TextView assetDescription,
      @NonNull TextView assetTitle, @NonNull CardView cardView, @NonNull LinearLayout channelRoot,
      @NonNull ImageView episodeImage) {
    this.rootView = rootView;
    this.assetDescription = assetDescription;
    this.assetTitle = assetTitle;
    this.cardView = cardView;
    this.channelRoot = channelRoot;
    this.episodeImage = episodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. The parent still supplies
    // layout params, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.holder_chapter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The one-argument overload passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderChapterBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error message.
    int id;
    // Lookups run in declared order, so when asset_description and asset_title are both absent the
    // error names asset_description.
    missingId: {
      id = R.id.asset_description;
      TextView assetDescription = ViewBindings.findChildViewById(rootView, id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout channelRoot = (LinearLayout) rootView;

      id = R.id.episode_image;
      ImageView episodeImage = ViewBindings.findChildViewById(rootView, id);
      if (episodeImage == null) {
        break missingId;
      }

      // Reached only after all four lookups have succeeded.
      return new HolderChapterBinding((LinearLayout) rootView, assetDescription, assetTitle,
          cardView, channelRoot, episodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, not on first use. The name comes in package:type/entry form, for example
    // "com.normevik:id/asset_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
