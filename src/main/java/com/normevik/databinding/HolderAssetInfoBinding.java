/*
 * Wraps a view tree built from the holder_asset_info layout and exposes its watch button, detail
 * container and two text views as typed fields. Both inflate overloads end in bind, which looks up
 * each child by id. If any child is absent, bind throws a NullPointerException carrying the
 * resource name of the first id it could not find, so a caller never receives a partly filled
 * binding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderAssetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btWatch;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final TextView infoCast;

  @NonNull
  public final TextView infoSynopsis;

  private HolderAssetInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btWatch,
      @NonNull LinearLayout detail, @NonNull TextView infoCast, @NonNull TextView infoSynopsis) {
    this.rootView = rootView;
    this.btWatch = btWatch;
    this.detail = detail;
    this.infoCast = infoCast;
    this.infoSynopsis = infoSynopsis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAssetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAssetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the view is added afterwards only when asked, so the caller
    // always gets the inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_asset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAssetInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      Button btWatch = ViewBindings.findChildViewById(rootView, R.id.bt_watch);
      if (btWatch == null) {
        id = R.id.bt_watch;
        break missingId;
      }
      // detail is the root itself rather than a found child, so this cast requires the layout's
      // root to be a LinearLayout.
      LinearLayout detail = (LinearLayout) rootView;

      TextView infoCast = ViewBindings.findChildViewById(rootView, R.id.info_cast);
      if (infoCast == null) {
        id = R.id.info_cast;
        break missingId;
      }

      TextView infoSynopsis = ViewBindings.findChildViewById(rootView, R.id.info_synopsis);
      if (infoSynopsis == null) {
        id = R.id.info_synopsis;
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView and detail end up as the same
      // object.
      return new HolderAssetInfoBinding((LinearLayout) rootView, btWatch, detail, infoCast,
          infoSynopsis);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
