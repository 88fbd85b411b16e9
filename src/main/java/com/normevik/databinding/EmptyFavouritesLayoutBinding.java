/*
 * Declares a binding for R.layout.empty_favourites_layout that exposes one button as a final
 * field, plus static inflate and bind methods that delegate to ViewDataBinding with the default
 * component. A subclass resolves the button and supplies it through the protected constructor.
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

public abstract class EmptyFavouritesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btGoToFavourite;

  /**
   * Stores the button after the base class has recorded the root and the observed-field count.
   */
  protected EmptyFavouritesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btGoToFavourite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGoToFavourite = btGoToFavourite;
  }

  @NonNull
  public static EmptyFavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root is the parent for layout params; the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<EmptyFavouritesLayoutBinding>inflateInternal(inflater, R.layout.empty_favourites_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyFavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyFavouritesLayoutBinding bind(@NonNull View view) {
    // Narrows the general base bind result to this binding type.
    return (EmptyFavouritesLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_favourites_layout);
  }
}
