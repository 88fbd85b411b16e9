/*
 * Declares the typed binding for the fragment_downloads layout, keeping a RecyclerView, a
 * LinearLayout and an ImageView as final fields set once by a generated subclass. Every inflate
 * and bind overload resolves to the fragment_downloads resource. The overloads without a component
 * argument use the default component from DataBindingUtil. There are no bindable variables, so the
 * binding only gives typed access to views.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class FragmentDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadsRecycler;

  @NonNull
  public final LinearLayout emptyDownloadsLayout;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Views arrive already cast by the subclass and are stored once. _localFieldCount is passed
   * through for the base class's tracking of observed fields.
   */
  protected FragmentDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadsRecycler, LinearLayout emptyDownloadsLayout, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadsRecycler = downloadsRecycler;
    this.emptyDownloadsLayout = emptyDownloadsLayout;
    this.toolbarLogo = toolbarLogo;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadsBinding>inflateInternal(inflater, R.layout.fragment_downloads, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<FragmentDownloadsBinding>inflateInternal(inflater, R.layout.fragment_downloads, null, false, component);
  }

  public static FragmentDownloadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it was inflated from fragment_downloads.
    return (FragmentDownloadsBinding)bind(component, view, R.layout.fragment_downloads);
  }
}
