/*
 * Declares the typed binding for the settings layout: final references to eight views plus one
 * bindable AppResource value. Static factories either inflate R.layout.fragment_settings or bind
 * an existing view, and the result is an instance of a concrete subclass. That subclass resolves
 * the views, passes them to the protected constructor and implements setAppResource. The
 * non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones that take a component.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnManageProfiles;

  @NonNull
  public final TextView logOutButton;

  @NonNull
  public final TextView manageProfilesText;

  @NonNull
  public final RecyclerView profilesContainer;

  @NonNull
  public final RecyclerView settingsContainer;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView versionDisplay;

  /**
   * Holds the value last passed to the subclass setter; null until setAppResource is called.
   */
  @Bindable
  protected AppResource mAppResource;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments arrive already resolved and are stored unchanged.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnManageProfiles, TextView logOutButton, TextView manageProfilesText,
      RecyclerView profilesContainer, RecyclerView settingsContainer, LinearLayout settingsLayout,
      ImageView toolbarLogo, TextView versionDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageProfiles = btnManageProfiles;
    this.logOutButton = logOutButton;
    this.manageProfilesText = manageProfilesText;
    this.profilesContainer = profilesContainer;
    this.settingsContainer = settingsContainer;
    this.settingsLayout = settingsLayout;
    this.toolbarLogo = toolbarLogo;
    this.versionDisplay = versionDisplay;
  }

  /**
   * An implementation stores the value in mAppResource and schedules a rebind, so that
   * getAppResource and the bound views stay in step.
   */
  public abstract void setAppResource(@Nullable AppResource appResource);

  @Nullable
  public AppResource getAppResource() {
    // Plain read of the stored field; it triggers no binding work.
    return mAppResource;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, forwards attachToRoot, and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back unattached and the caller must add it
    // to a parent.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_settings, the layout id passed to the
    // base bind.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
