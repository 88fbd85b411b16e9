/*
 * Gives typed access to the nine public view fields of the device_exit layout, whose root is a
 * LinearLayout holding text views, image views, a ConstraintLayout, a stop Button and a SeekBar.
 * Callers obtain an instance through inflate or bind. inflate only creates the view tree and
 * delegates to bind, which checks that each required child exists before constructing. The
 * chromecastPopUp field is the root view, stored a second time under its own name.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class DeviceExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ChromecastContentSubtitle;

  @NonNull
  public final TextView ChromecastContentTitle;

  @NonNull
  public final TextView ChromecastDeviceTitle;

  @NonNull
  public final ImageView ChromecastPlayButton;

  @NonNull
  public final ConstraintLayout ChromecastTitleAndButton;

  @NonNull
  public final Button btStopCast;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Same object as rootView; it is assigned from the root cast rather than found by id.
   */
  @NonNull
  public final LinearLayout chromecastPopUp;

  @NonNull
  public final SeekBar seekBar;

  private DeviceExitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ChromecastContentSubtitle, @NonNull TextView ChromecastContentTitle,
      @NonNull TextView ChromecastDeviceTitle, @NonNull ImageView ChromecastPlayButton,
      @NonNull ConstraintLayout ChromecastTitleAndButton, @NonNull Button btStopCast,
      @NonNull ImageView cancelButton, @NonNull LinearLayout chromecastPopUp,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.ChromecastContentSubtitle = ChromecastContentSubtitle;
    this.ChromecastContentTitle = ChromecastContentTitle;
    this.ChromecastDeviceTitle = ChromecastDeviceTitle;
    this.ChromecastPlayButton = ChromecastPlayButton;
    this.ChromecastTitleAndButton = ChromecastTitleAndButton;
    this.btStopCast = btStopCast;
    this.cancelButton = cancelButton;
    this.chromecastPopUp = chromecastPopUp;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent without adding the view. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.device_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when any check breaks out, the code after the block knows
    // which id failed. With eight lookups, the one reported is the earliest missing in this order;
    // for example, a layout lacking both btStopCast and seekBar reports btStopCast.
    missingId: {
      id = R.id.ChromecastContentSubtitle;
      TextView ChromecastContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ChromecastContentSubtitle == null) {
        break missingId;
      }

      id = R.id.ChromecastContentTitle;
      TextView ChromecastContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ChromecastContentTitle == null) {
        break missingId;
      }

      id = R.id.ChromecastDeviceTitle;
      TextView ChromecastDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ChromecastDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ChromecastPlayButton;
      ImageView ChromecastPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ChromecastPlayButton == null) {
        break missingId;
      }

      id = R.id.ChromecastTitleAndButton;
      ConstraintLayout ChromecastTitleAndButton = ViewBindings.findChildViewById(rootView, id);
      if (ChromecastTitleAndButton == null) {
        break missingId;
      }

      id = R.id.btStopCast;
      Button btStopCast = ViewBindings.findChildViewById(rootView, id);
      if (btStopCast == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast here, between the cancelButton and seekBar lookups, so a root that is not
      // a LinearLayout throws ClassCastException after the first seven children were found and
      // before seekBar is checked.
      LinearLayout chromecastPopUp = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new DeviceExitBinding((LinearLayout) rootView, ChromecastContentSubtitle,
          ChromecastContentTitle, ChromecastDeviceTitle, ChromecastPlayButton,
          ChromecastTitleAndButton, btStopCast, cancelButton, chromecastPopUp, seekBar);
    }
    // Only reached by a break; the thrown NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
