/*
 * Gives typed access to the views of the fragment_profile_pr layout: two text views and a recycler
 * view. The subclass constructor fills these fields once and they stay final afterwards. Callers
 * get an instance either by inflating the layout with one of the inflate methods or by binding a
 * root view that was already inflated from it.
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

public abstract class FragmentProfilePrBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView infoDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileAllowedContentRecycler;

  protected FragmentProfilePrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView info,
      android.widget.TextView infoDescription,
      androidx.recyclerview.widget.RecyclerView profileAllowedContentRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.info = info;
    this.infoDescription = infoDescription;
    this.profileAllowedContentRecycler = profileAllowedContentRecycler;
  }

  /**
   * Inflates fragment_profile_pr with the default binding component. When attachToRoot is true the
   * new view is added to root; otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static FragmentProfilePrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfilePrBinding>inflateInternal(inflater, R.layout.fragment_profile_pr, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false), so the view is neither attached nor given parent
   * layout parameters.
   */
  @NonNull
  public static FragmentProfilePrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfilePrBinding bind(@NonNull View view) {
    return (FragmentProfilePrBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_pr);
  }
}
