/*
 * Typed view holder for fragment_search, exposing an EditText, a LinearLayout, an ImageButton, a
 * TextView and two recycler views as final fields assigned once in the constructor. Instances come
 * from inflating the layout or from bind on an already inflated root. The subclass decides which
 * mapped view fills each field.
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

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cancelButton;

  @NonNull
  public final android.widget.TextView noResultMessage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchCategoryRecycler;

  @NonNull
  public final android.widget.ImageButton searchFiltersButton;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass has to supply
   * each one from its own slot.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cancelButton, android.widget.TextView noResultMessage, androidx.recyclerview.widget.RecyclerView searchCategoryRecycler, android.widget.ImageButton searchFiltersButton, android.widget.EditText searchInput, androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.noResultMessage = noResultMessage;
    this.searchCategoryRecycler = searchCategoryRecycler;
    this.searchFiltersButton = searchFiltersButton;
    this.searchInput = searchInput;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  /**
   * root may be null; when attachToRoot is false the view is returned unattached.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts the generic binding found for view to this type; view should be the root of a
   * fragment_search inflation.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return (FragmentSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
  }
}
