/*
 * Typed holder for the fragment_profile_selector layout, exposing its button and recycler view as
 * final fields that the subclass constructor sets once. Instances come from inflating the layout
 * with inflate or from bind on a root view already inflated from it.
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

public abstract class FragmentProfileSelectorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnManageProfiles;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileContainer;

  protected FragmentProfileSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnManageProfiles,
      androidx.recyclerview.widget.RecyclerView profileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageProfiles = btnManageProfiles;
    this.profileContainer = profileContainer;
  }

  /**
   * Inflates with the default binding component. root may be null, and the view is attached to it
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentProfileSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfileSelectorBinding>inflateInternal(inflater, R.layout.fragment_profile_selector, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root view of a fragment_profile_selector inflation; the generic binding found for
   * it is cast to this type.
   */
  public static FragmentProfileSelectorBinding bind(@NonNull View view) {
    return (FragmentProfileSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_selector);
  }
}
