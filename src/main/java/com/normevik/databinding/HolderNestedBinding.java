/*
 * Binds the holder_nested layout, a LinearLayout root with a title TextView and a RecyclerView, to
 * typed fields. Either inflate overload ends in bind, which requires both children by id and
 * throws naming the first one it cannot find.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderNestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nestedTitle;

  @NonNull
  public final RecyclerView nestedView;

  private HolderNestedBinding(@NonNull LinearLayout rootView, @NonNull TextView nestedTitle,
      @NonNull RecyclerView nestedView) {
    this.rootView = rootView;
    this.nestedTitle = nestedTitle;
    this.nestedView = nestedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are computed. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.holder_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderNestedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nested_title;
      TextView nestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (nestedTitle == null) {
        break missingId;
      }

      id = R.id.nested_view;
      // Reached only once the title was found. A missing RecyclerView leaves id at nested_view for
      // the message.
      RecyclerView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      // Nothing here sets up the RecyclerView: it is returned as found, with no adapter or layout
      // manager set by this class.
      return new HolderNestedBinding((LinearLayout) rootView, nestedTitle, nestedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
