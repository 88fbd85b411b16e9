/*
 * Gives callers typed access to the icon card layout: the CardView root and its main image. Each
 * inflate overload reaches inflateInternal with icon_card_view, and the overloads without
 * arguments fill in the default component and a detached parent. bind wraps an already inflated
 * view of this layout. A subclass supplies both views to the protected constructor, which stores
 * them in final fields.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class IconCardViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView mainImage;

  /**
   * cardView is the layout's root view itself, not a child, so it shares its identity with the
   * binding's root.
   */
  protected IconCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView mainImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.mainImage = mainImage;
  }

  @NonNull
  public static IconCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Creates the view from icon_card_view. It is attached to root only when attachToRoot is true.
    return ViewDataBinding.<IconCardViewBinding>inflateInternal(inflater, R.layout.icon_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static IconCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the card carries no layout params until it is added
    // somewhere.
    return ViewDataBinding.<IconCardViewBinding>inflateInternal(inflater, R.layout.icon_card_view, null, false, component);
  }

  public static IconCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an icon_card_view layout, since that id selects the binding
    // class.
    return (IconCardViewBinding)bind(component, view, R.layout.icon_card_view);
  }
}
