/*
 * Exposes the card, image and title views of the filter_custom_card_view layout as typed fields
 * and provides the factory methods that create such a binding. Both inflate overloads build a new
 * view tree together with its binding, while bind wraps a tree that already exists. Each path goes
 * through ViewDataBinding with the default binding component. A subclass fills the fields once
 * through the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FilterCustomCardViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView filterCard;

  @NonNull
  public final android.widget.ImageView mainImageView;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * The three views are stored in final fields, so one binding refers to the same view objects for
   * its whole life.
   */
  protected FilterCustomCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView filterCard,
      android.widget.ImageView mainImageView,
      android.widget.TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCard = filterCard;
    this.mainImageView = mainImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FilterCustomCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FilterCustomCardViewBinding>inflateInternal(inflater, R.layout.filter_custom_card_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterCustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the new tree is returned detached, for the caller to add where
    // it needs.
    return inflate(inflater, null, false);
  }

  public static FilterCustomCardViewBinding bind(@NonNull View view) {
    return (FilterCustomCardViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_custom_card_view);
  }
}
