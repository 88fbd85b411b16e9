/*
 * Typed view holder for fragment_profile_types, with two text views and a recycler view assigned
 * once in the constructor and never reassigned. Callers inflate the layout through inflate, or
 * wrap an existing root with bind, and then reach the views through these public fields.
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

public abstract class FragmentProfileTypesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView infoDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileTypeRecycler;

  protected FragmentProfileTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView info,
      android.widget.TextView infoDescription,
      androidx.recyclerview.widget.RecyclerView profileTypeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.info = info;
    this.infoDescription = infoDescription;
    this.profileTypeRecycler = profileTypeRecycler;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated view is added to root or only
   * takes its layout parameters.
   */
  @NonNull
  public static FragmentProfileTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfileTypesBinding>inflateInternal(inflater, R.layout.fragment_profile_types, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * view must be the root of a fragment_profile_types inflation for the cast to this type to hold.
   */
  public static FragmentProfileTypesBinding bind(@NonNull View view) {
    return (FragmentProfileTypesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_types);
  }
}
