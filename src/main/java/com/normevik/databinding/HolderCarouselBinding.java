/*
 * Declares typed references to the eight views of the holder_carousel layout (three guidelines, an
 * image, a text view, a button and two overlay views) on top of the data binding base class. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.holder_carousel, and
 * every bind overload ends in the inherited bind lookup for that layout id. Each of these calls
 * passes either an explicit component or DataBindingUtil's default one. The class is abstract with
 * a protected constructor, so the returned objects are of a subclass such as
 * HolderCarouselBindingImpl, which fills the fields once.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderCarouselBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Button carouselButton;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final TextView carouselText;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final View overlayTop;

  @NonNull
  public final Guideline secondBottomGuide;

  @NonNull
  public final Guideline topGuide;

  /**
   * Views arrive positionally, so this parameter order must match what the subclass passes, or
   * fields get the wrong views or a cast fails.
   */
  protected HolderCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, Button carouselButton, ImageView carouselImage, TextView carouselText,
      View overlayBottom, View overlayTop, Guideline secondBottomGuide, Guideline topGuide) {
    // The base class keeps the root and component and sizes its table of watched fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.carouselButton = carouselButton;
    this.carouselImage = carouselImage;
    this.carouselText = carouselText;
    this.overlayBottom = overlayBottom;
    this.overlayTop = overlayTop;
    this.secondBottomGuide = secondBottomGuide;
    this.topGuide = topGuide;
  }

  @NonNull
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_carousel into root, attaching only when attachToRoot is true, and returns
    // the binding for the new views.
    return ViewDataBinding.<HolderCarouselBinding>inflateInternal(inflater, R.layout.holder_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is detached inflation with no parent, so there are no parent layout params and nothing
    // is attached.
    return ViewDataBinding.<HolderCarouselBinding>inflateInternal(inflater, R.layout.holder_carousel, null, false, component);
  }

  public static HolderCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view must have been inflated from holder_carousel
    // for this cast to hold.
    return (HolderCarouselBinding)bind(component, view, R.layout.holder_carousel);
  }
}
