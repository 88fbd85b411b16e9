/*
 * Builds navigation directions for leaving the subsettings screen: each companion factory returns
 * a NavDirections whose action id and argument Bundle the navigation controller reads. Plain
 * destinations use ActionOnlyNavDirections with no arguments. The two profile actions instead wrap
 * a ProfileDomain and two flags in private data classes, which build their Bundle only when asked.
 * The private constructor leaves the class usable only through its companion.
 */
package com.normevik

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class SubsettingsDirections private constructor() {
  /**
   * Arguments for action_profile; as a data class, two instances with an equal profile and equal
   * flags compare equal.
   */
  private data class ActionProfile(
    val profileToEdit: ProfileDomain,
    val profileEdition: Boolean = false,
    val profileCreate: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_profile

    /**
     * Both flags go under snake_case keys and the profile under profile_to_edit. The put method is
     * picked by checking the declared ProfileDomain class, not the runtime object, so every call
     * takes the same branch, and every call throws if ProfileDomain is neither Parcelable nor
     * Serializable.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("profile_edition", this.profileEdition)
      result.putBoolean("profile_create", this.profileCreate)
      if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
      } else {
        throw UnsupportedOperationException(ProfileDomain::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries the same three arguments under the same keys as ActionProfile; only the action id
   * differs, so either destination reads identical argument names.
   */
  private data class ActionProfileCreate(
    val profileToEdit: ProfileDomain,
    val profileEdition: Boolean = false,
    val profileCreate: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_profile_create

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("profile_edition", this.profileEdition)
      result.putBoolean("profile_create", this.profileCreate)
      if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
      } else {
        throw UnsupportedOperationException(ProfileDomain::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionLanguage(): NavDirections = ActionOnlyNavDirections(R.id.action_language)

    public fun actionAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_settings)

    public fun actionDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_devices)

    public fun actionHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_help)

    /**
     * Both flags default to false, so edit or create mode must be requested by passing true;
     * actionProfileCreate has the same defaults.
     */
    public fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = ActionProfile(profileToEdit, profileEdition, profileCreate)

    public fun actionTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_terms_and_conditions)

    public fun actionProfileCreate(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = ActionProfileCreate(profileToEdit, profileEdition, profileCreate)

    public fun actionFaq(): NavDirections = ActionOnlyNavDirections(R.id.action_faq)

    public fun actionFavouritesChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favourites_channels)
  }
}
