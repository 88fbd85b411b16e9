/*
 * Gives typed, non-null access to the views of the activity_search_all layout and holds one
 * bindable AppResource value, whose setter is left to the concrete subclass. Every inflate
 * overload loads R.layout.activity_search_all through ViewDataBinding.inflateInternal, and every
 * bind overload maps a view tree that is already inflated, so callers get the same fields either
 * way. The two included toolbars are exposed as their own binding objects, not as views.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;
import com.galnevex.common.domain.styles.AppResource;

public abstract class ActivitySearchAllBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final ImageView cancelIc;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageButton fakeCastButton;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final ConstraintLayout parentSearchLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the included layout's binding object, not a View, so its views are reached through that
   * binding's own fields; searchImageToolbar below works the same way.
   */
  @NonNull
  public final ToolbarBackButtonBinding searchBackButtonToolbar;

  @NonNull
  public final RecyclerView searchCategoryRecycler;

  @NonNull
  public final ImageButton searchFiltersButton;

  @NonNull
  public final ImageToolbarBinding searchImageToolbar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchInputContainer;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  /**
   * Last value given to setAppResource; it stays null until one is set, and getAppResource returns
   * it as stored.
   */
  @Bindable
  protected AppResource mAppResource;

  /**
   * Receives each view already resolved and cast by the subclass and keeps it in a final field;
   * _localFieldCount tells the base class how many observed slots to track.
   */
  protected ActivitySearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cancelButton, ImageView cancelIc, TextView cancelText,
      ImageButton fakeCastButton, TextView noResultMessage, ConstraintLayout parentSearchLayout,
      ScrollView scrollView, ToolbarBackButtonBinding searchBackButtonToolbar,
      RecyclerView searchCategoryRecycler, ImageButton searchFiltersButton,
      ImageToolbarBinding searchImageToolbar, EditText searchInput,
      LinearLayout searchInputContainer, RelativeLayout searchLayout,
      RecyclerView suggestionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cancelIc = cancelIc;
    this.cancelText = cancelText;
    this.fakeCastButton = fakeCastButton;
    this.noResultMessage = noResultMessage;
    this.parentSearchLayout = parentSearchLayout;
    this.scrollView = scrollView;
    this.searchBackButtonToolbar = searchBackButtonToolbar;
    this.searchCategoryRecycler = searchCategoryRecycler;
    this.searchFiltersButton = searchFiltersButton;
    this.searchImageToolbar = searchImageToolbar;
    this.searchInput = searchInput;
    this.searchInputContainer = searchInputContainer;
    this.searchLayout = searchLayout;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind that recolors cancelText.
   */
  public abstract void setAppResource(@Nullable AppResource appResource);

  @Nullable
  public AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchAllBinding>inflateInternal(inflater, R.layout.activity_search_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the tree comes back detached and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ActivitySearchAllBinding>inflateInternal(inflater, R.layout.activity_search_all, null, false, component);
  }

  public static ActivitySearchAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the given view as the root of R.layout.activity_search_all and casts the result to this
    // type.
    return (ActivitySearchAllBinding)bind(component, view, R.layout.activity_search_all);
  }
}
