/*
 * Binds the holder_username layout: a ConstraintLayout root with a separator image, a
 * settingContent container, an icon and two text views. inflate inflates the layout detached,
 * optionally adds it to parent, and then calls bind, which resolves each child by id in a fixed
 * order. A successful bind returns an instance whose five child fields are all non-null. The first
 * id not found ends the lookups, and its name is reported in a NullPointerException.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normevik.R;

public final class HolderUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ConstraintLayout settingContent;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView settingsLabel;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private HolderUsernameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView separator,
      @NonNull ConstraintLayout settingContent, @NonNull ImageView settingIcon,
      @NonNull TextView settingTitle, @NonNull TextView settingsLabel) {
    this.rootView = rootView;
    this.separator = separator;
    this.settingContent = settingContent;
    this.settingIcon = settingIcon;
    this.settingTitle = settingTitle;
    this.settingsLabel = settingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With neither a parent nor attachment, the root is returned with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // attaching; attaching here would make inflate return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.holder_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderUsernameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      // findChildViewById searches only below rootView and yields null for an absent id, which
      // leaves this block with id still set to that id.
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setting_content;
      // Lookups check only that the id is present; a view with this id of another class fails at
      // the assignment with ClassCastException.
      ConstraintLayout settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settings_label;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      return new HolderUsernameBinding((ConstraintLayout) rootView, separator, settingContent,
          settingIcon, settingTitle, settingsLabel);
    }
    // For example, if setting_title is missing but the three ids before it are present, id holds
    // R.id.setting_title, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
