/*
 * Holds references to a card layout with a channel text view and an event image view. inflate
 * builds the layout and passes its root to bind. bind finds both children by id and builds the
 * binding, or throws with the resource name of the first child it cannot find.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class LayoutSearchResultWrapperBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final ImageView eventImageView;

  private LayoutSearchResultWrapperBinding(@NonNull CardView rootView,
      @NonNull TextView channelTextView, @NonNull ImageView eventImageView) {
    this.rootView = rootView;
    this.channelTextView = channelTextView;
    this.eventImageView = eventImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card root itself for bind, while the parent supplies layout
    // parameters. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultWrapperBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view; when
    // both views are absent, this order makes the channel text view the one reported.
    missingId: {
      id = R.id.channel_text_view;
      TextView channelTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelTextView == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new LayoutSearchResultWrapperBinding((CardView) rootView, channelTextView,
          eventImageView);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
