/*
 * Builds the navigation actions that lead away from the avatars screen, each as a NavDirections
 * object pairing an action id with an argument Bundle. Only the profile-in-settings action is
 * defined here, carrying a profile and two flags. Every other factory forwards to
 * SubsettingsDirections, so its id and arguments come from there. The constructor is private, so
 * callers reach these actions only through the companion object.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.normevik.R
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class AvatarsFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with an equal profile and equal flags compare equal; by
   * default both flags are false.
   */
  private data class ActionAvatarsFragmentToProfileInSettings(
    public val profileToEdit: ProfileDomain,
    public val profileEdition: Boolean = false,
    public val profileCreate: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_avatarsFragment_to_profile_in_settings

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("profile_edition", this.profileEdition)
        result.putBoolean("profile_create", this.profileCreate)
        // The storage form is chosen by what the ProfileDomain class implements, not the runtime
        // instance; when both interfaces apply, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
          // This fails only when getArguments runs, not when the directions object is created.
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionAvatarsFragmentToProfileInSettings(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = ActionAvatarsFragmentToProfileInSettings(profileToEdit, profileEdition,
        profileCreate)

    /**
     * From here on, each factory returns the SubsettingsDirections action of the same name and
     * passes its arguments through unchanged.
     */
    public fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    public fun actionAccountSettings(): NavDirections =
        SubsettingsDirections.actionAccountSettings()

    public fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    public fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    public fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition,
        profileCreate)

    public fun actionTermsAndConditions(): NavDirections =
        SubsettingsDirections.actionTermsAndConditions()

    public fun actionProfileCreate(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition,
        profileCreate)

    public fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    public fun actionFavouritesChannels(): NavDirections =
        SubsettingsDirections.actionFavouritesChannels()
  }
}
