/*
 * Declares the parental-rating screen's binding: an info TextView, a RecyclerView, and one
 * bindable AppResource property. The constructor stores the two views and passes the rest to
 * ViewDataBinding. Subclasses must implement setAppResource, while the getter just reads the
 * protected field. The static inflate and bind methods create instances for
 * fragment_parental_rating through the default DataBindingComponent.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentParentalRatingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView infoParental;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView radioButtonWrapper;

  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  protected FragmentParentalRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView infoParental,
      androidx.recyclerview.widget.RecyclerView radioButtonWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoParental = infoParental;
    this.radioButtonWrapper = radioButtonWrapper;
  }

  /**
   * Left abstract so the concrete binding can mark itself dirty and schedule a rebind when the
   * value changes.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    // Returns the last value given to setAppResource, or null before any call.
    return mAppResource;
  }

  @NonNull
  public static FragmentParentalRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentParentalRatingBinding>inflateInternal(inflater, R.layout.fragment_parental_rating, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentParentalRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unapplied.
    return inflate(inflater, null, false);
  }

  public static FragmentParentalRatingBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_parental_rating.
    return (FragmentParentalRatingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_parental_rating);
  }
}
