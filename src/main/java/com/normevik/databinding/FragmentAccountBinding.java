/*
 * Declares the data-binding base for the fragment_account layout, exposing two RecyclerViews,
 * their title texts and the LinearLayout that contains them. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_account.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), and the
 * subclass constructor assigns the fields.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountLayout;

  @NonNull
  public final RecyclerView accountTrialLayout;

  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final TextView titleLanguage;

  @NonNull
  public final TextView titleTrial;

  /**
   * _localFieldCount is forwarded to the base class for tracking observable fields; the view
   * arguments are stored unchanged.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountLayout, RecyclerView accountTrialLayout,
      LinearLayout containerLinearLayout, TextView titleLanguage, TextView titleTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.accountTrialLayout = accountTrialLayout;
    this.containerLinearLayout = containerLinearLayout;
    this.titleLanguage = titleLanguage;
    this.titleTrial = titleTrial;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the tree comes back detached.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_account, since that layout ID
    // is what the base bind is given.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
