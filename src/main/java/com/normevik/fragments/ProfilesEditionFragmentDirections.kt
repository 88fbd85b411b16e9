/*
 * Builds the navigation actions that lead out of the profile edition screen. Only one action
 * carries arguments. It is a private data class that packs the profile and two flags into a Bundle
 * when the navigation component asks for them. The other actions either carry just an action id or
 * delegate to the profile graph's global directions. The private constructor leaves the companion
 * object as the only entry point.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.NavGraphProfileDirections
import com.normevik.R
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class ProfilesEditionFragmentDirections private constructor() {
  /**
   * Both flags default to false; the edition fragment sets exactly one of them to choose creation
   * or edition.
   */
  private data class ActionEditionToProfileInSettings(
    public val profileToEdit: ProfileDomain,
    public val profileEdition: Boolean = false,
    public val profileCreate: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_edition_to_profile_in_settings

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("profile_edition", this.profileEdition)
        result.putBoolean("profile_create", this.profileCreate)
        // The profile is stored as a Parcelable if its class implements that, otherwise as a
        // Serializable. The test runs on the declared class, so a class with neither interface
        // fails with UnsupportedOperationException on every call.
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionEditionToProfileInSettings(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = ActionEditionToProfileInSettings(profileToEdit, profileEdition, profileCreate)

    /**
     * This action carries no arguments, so the action id alone is enough.
     */
    public fun actionProfileEditionToProfileSelector(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_edition_to_profile_selector)

    public fun actionToProfileSelector(): NavDirections =
        NavGraphProfileDirections.actionToProfileSelector()

    public fun actionToEdition(): NavDirections = NavGraphProfileDirections.actionToEdition()
  }
}
