/*
 * Binds the holder_seasons layout, whose root LinearLayout also serves as seasonHolder, and
 * exposes it together with its seasonContent and seasonName children. inflate creates the root and
 * hands it to bind. bind checks both children by id and throws NullPointerException naming the
 * first one missing.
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

public final class HolderSeasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout seasonContent;

  @NonNull
  public final LinearLayout seasonHolder;

  @NonNull
  public final TextView seasonName;

  private HolderSeasonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout seasonContent, @NonNull LinearLayout seasonHolder,
      @NonNull TextView seasonName) {
    this.rootView = rootView;
    this.seasonContent = seasonContent;
    this.seasonHolder = seasonHolder;
    this.seasonName = seasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards with addView because inflating with attach set to true would
    // return parent rather than the new root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSeasonsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last id tried, which is the missing one; season_content is checked
    // before season_name.
    missingId: {
      id = R.id.season_content;
      LinearLayout seasonContent = ViewBindings.findChildViewById(rootView, id);
      if (seasonContent == null) {
        break missingId;
      }

      // The root view itself is the season holder
      LinearLayout seasonHolder = (LinearLayout) rootView;

      // The root is not looked up by id because findChildViewById only searches descendants, and a
      // root that is not a LinearLayout fails with ClassCastException at the cast above rather
      // than with a missing-id error.
      id = R.id.season_name;
      TextView seasonName = ViewBindings.findChildViewById(rootView, id);
      if (seasonName == null) {
        break missingId;
      }

      return new HolderSeasonsBinding((LinearLayout) rootView, seasonContent, seasonHolder,
          seasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
