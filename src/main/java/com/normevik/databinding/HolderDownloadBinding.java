/*
 * Abstract data-binding base for a download list item with eleven views. They include the
 * thumbnail, title, info, percentage and expiry texts, play, series, renew and remove icons, and
 * the two layouts that hold them. The static inflate and bind methods pass holder_download to the
 * ViewDataBinding library, which builds the concrete subclass. Overloads without a component use
 * DataBindingUtil's default component. The constructor stores the views it is given and does no
 * lookup of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class HolderDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadExpireDate;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final ImageView downloadThumbnail;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final ConstraintLayout episodeHolderLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView playIconImageView;

  /**
   * Typed as ImageView, so callers treat it as an image view, not a Button.
   */
  @NonNull
  public final ImageView removeDownloadButton;

  @NonNull
  public final ImageView renewButton;

  @NonNull
  public final ImageView seriesIconImageView;

  /**
   * Parameters come in field-name order. A subclass must pass its views in exactly this order for
   * each field to receive the right view.
   */
  protected HolderDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadExpireDate, TextView downloadInfo, TextView downloadPercentage,
      ImageView downloadThumbnail, TextView downloadTitle, ConstraintLayout episodeHolderLayout,
      LinearLayout infoLayout, ImageView playIconImageView, ImageView removeDownloadButton,
      ImageView renewButton, ImageView seriesIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadExpireDate = downloadExpireDate;
    this.downloadInfo = downloadInfo;
    this.downloadPercentage = downloadPercentage;
    this.downloadThumbnail = downloadThumbnail;
    this.downloadTitle = downloadTitle;
    this.episodeHolderLayout = episodeHolderLayout;
    this.infoLayout = infoLayout;
    this.playIconImageView = playIconImageView;
    this.removeDownloadButton = removeDownloadButton;
    this.renewButton = renewButton;
    this.seriesIconImageView = seriesIconImageView;
  }

  @NonNull
  public static HolderDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated layout even when it is attached to root.
    return ViewDataBinding.<HolderDownloadBinding>inflateInternal(inflater, R.layout.holder_download, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component for the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is detached and receives no layout params from a parent.
    return ViewDataBinding.<HolderDownloadBinding>inflateInternal(inflater, R.layout.holder_download, null, false, component);
  }

  public static HolderDownloadBinding bind(@NonNull View view) {
    // Uses the default component for the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from holder_download.
    return (HolderDownloadBinding)bind(component, view, R.layout.holder_download);
  }
}
