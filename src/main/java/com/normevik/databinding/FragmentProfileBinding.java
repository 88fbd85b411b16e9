/*
 * Declares the profile editing screen's binding as 24 non-null public fields plus one bindable
 * AppResource property. The fields cover icons, text views, an editable name field, a save button,
 * several row containers, two ConstraintLayout guidelines, and the bindings of an included cancel
 * button and an included back-button toolbar. The constructor stores every object it receives in
 * the field of the same name and passes the binding component, root and local field count to
 * ViewDataBinding. Subclasses must implement setAppResource, while getAppResource reads the
 * protected field. The static inflate and bind methods create instances for fragment_profile
 * through the default DataBindingComponent.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView allowedArrow;

  @NonNull
  public final android.widget.ImageView allowedArrowProfilePin;

  @NonNull
  public final android.widget.ImageView allowedArrowProfileType;

  /**
   * This row and its nested ConstraintLayout, like the profile pin and profile type pairs below,
   * are exposed separately, so a caller can reach the outer LinearLayout and its inner child
   * independently.
   */
  @NonNull
  public final android.widget.LinearLayout allowedContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout allowedContentChild;

  @NonNull
  public final android.widget.TextView allowedTitle;

  @NonNull
  public final android.widget.TextView allowedType;

  @NonNull
  public final android.widget.Button btnSaveChanges;

  @NonNull
  public final android.widget.LinearLayout deleteProfile;

  @NonNull
  public final android.widget.ImageView editIcon;

  @NonNull
  public final android.widget.EditText etProfile;

  /**
   * Guidelines are constraint helpers rather than visible content; they appear here because they
   * carry ids in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline4;

  /**
   * This holds a binding, not a view; the cancel button's own views are reached through it.
   */
  @NonNull
  public final CancelButtonWithTextBinding layoutCancelButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profilePinChild;

  @NonNull
  public final android.widget.LinearLayout profilePinLayout;

  @NonNull
  public final android.widget.TextView profilePinTitle;

  @NonNull
  public final android.widget.TextView profilePinTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profileTypeChild;

  @NonNull
  public final android.widget.LinearLayout profileTypeLayout;

  @NonNull
  public final android.widget.TextView profileTypeTitle;

  @NonNull
  public final android.widget.TextView profileTypeTv;

  @NonNull
  public final android.widget.ImageView profileUserIcon;

  /**
   * A second included binding, reached the same way as layoutCancelButton.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  /**
   * The 24 arguments map one-to-one onto the fields. Many share a type, such as ImageView,
   * TextView, LinearLayout or ConstraintLayout, so a caller that swaps two of the same type still
   * compiles but wires the wrong view.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView allowedArrow,
      android.widget.ImageView allowedArrowProfilePin,
      android.widget.ImageView allowedArrowProfileType,
      android.widget.LinearLayout allowedContent,
      androidx.constraintlayout.widget.ConstraintLayout allowedContentChild,
      android.widget.TextView allowedTitle,
      android.widget.TextView allowedType,
      android.widget.Button btnSaveChanges,
      android.widget.LinearLayout deleteProfile,
      android.widget.ImageView editIcon,
      android.widget.EditText etProfile,
      androidx.constraintlayout.widget.Guideline guideline3,
      androidx.constraintlayout.widget.Guideline guideline4,
      CancelButtonWithTextBinding layoutCancelButton,
      androidx.constraintlayout.widget.ConstraintLayout profilePinChild,
      android.widget.LinearLayout profilePinLayout,
      android.widget.TextView profilePinTitle,
      android.widget.TextView profilePinTv,
      androidx.constraintlayout.widget.ConstraintLayout profileTypeChild,
      android.widget.LinearLayout profileTypeLayout,
      android.widget.TextView profileTypeTitle,
      android.widget.TextView profileTypeTv,
      android.widget.ImageView profileUserIcon,
      ToolbarBackButtonBinding toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowedArrow = allowedArrow;
    this.allowedArrowProfilePin = allowedArrowProfilePin;
    this.allowedArrowProfileType = allowedArrowProfileType;
    this.allowedContent = allowedContent;
    this.allowedContentChild = allowedContentChild;
    this.allowedTitle = allowedTitle;
    this.allowedType = allowedType;
    this.btnSaveChanges = btnSaveChanges;
    this.deleteProfile = deleteProfile;
    this.editIcon = editIcon;
    this.etProfile = etProfile;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.layoutCancelButton = layoutCancelButton;
    this.profilePinChild = profilePinChild;
    this.profilePinLayout = profilePinLayout;
    this.profilePinTitle = profilePinTitle;
    this.profilePinTv = profilePinTv;
    this.profileTypeChild = profileTypeChild;
    this.profileTypeLayout = profileTypeLayout;
    this.profileTypeTitle = profileTypeTitle;
    this.profileTypeTv = profileTypeTv;
    this.profileUserIcon = profileUserIcon;
    this.toolbarBackButton = toolbarBackButton;
  }

  /**
   * Left abstract so the concrete binding can record the change and schedule a rebind.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    // Returns the last value passed to setAppResource, or null before any call.
    return mAppResource;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    // attachToRoot has the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unapplied
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_profile.
    return (FragmentProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile);
  }
}
