/*
 * Holds the single recycler view of fragment_profiles_edition as a final field. It offers the
 * usual ways to obtain the binding: inflating the layout, with or without a parent, or binding a
 * root view that is already inflated.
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

public abstract class FragmentProfilesEditionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileContainerEdition;

  protected FragmentProfilesEditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView profileContainerEdition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileContainerEdition = profileContainerEdition;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentProfilesEditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfilesEditionBinding>inflateInternal(inflater, R.layout.fragment_profiles_edition, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static FragmentProfilesEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfilesEditionBinding bind(@NonNull View view) {
    return (FragmentProfilesEditionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profiles_edition);
  }
}
