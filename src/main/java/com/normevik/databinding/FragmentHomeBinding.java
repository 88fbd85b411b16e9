/*
 * Declares the abstract binding for fragment_home, whose two public fields are nested bindings of
 * included layouts rather than plain views. Static factories inflate the layout or bind an
 * existing view with the default binding component.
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout; the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  /**
   * Also a nested binding, of type ToolbarCollapsingBinding, and it is reached the same way.
   */
  @NonNull
  public final ToolbarCollapsingBinding toolbarMenu;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentMainBinding contentMain,
      ToolbarCollapsingBinding toolbarMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.toolbarMenu = toolbarMenu;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_home and returns the binding for it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view comes back detached.
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root of a fragment_home layout, since that layout id selects the binding built.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
