/*
 * Builds the NavDirections objects for actions leaving the account settings screen. Actions that
 * carry no data wrap a resource id in ActionOnlyNavDirections. The shared settings actions forward
 * to SubsettingsDirections with their arguments unchanged. The PIN-edition action uses a private
 * data class that puts the optional profile into a Bundle. The private constructor leaves the
 * companion functions as the only entry point.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class AccountSettingsFragmentDirections private constructor() {
  companion object {
    fun actionToAudioConfig(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_audio_config)

    fun actionFromAccountToParentalRating(): NavDirections =
        ActionOnlyNavDirections(R.id.action_from_account_to_parental_rating)

     fun actionAccountSettingsToModifyPinFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_account_settings_to_modifyPinFragment)

    /**
     * The profile defaults to null, so this action can be built without a profile to edit.
     */
    fun actionNavaccountSettingsToProfilePinEdition(
        profileToEdit: ProfileDomain? = null
    ): NavDirections = ActionNavaccountSettingsToProfilePinEdition(profileToEdit)

    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    fun actionProfile(
        profileToEdit: ProfileDomain,
        profileEdition: Boolean = false,
        profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition,
        profileCreate)

    fun actionTermsAndConditions(): NavDirections =
        SubsettingsDirections.actionTermsAndConditions()

    fun actionProfileCreate(
        profileToEdit: ProfileDomain,
        profileEdition: Boolean = false,
        profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition,
        profileCreate)

    fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections =
        SubsettingsDirections.actionFavouritesChannels()
  }

  /**
   * Being a data class, two instances holding equal profiles compare equal.
   */
  private data class ActionNavaccountSettingsToProfilePinEdition(
    val profileToEdit: ProfileDomain? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navaccount_settings_to_profile_pin_edition

      /**
       * The cast in whichever branch ProfileDomain does not implement is never reached, because
       * the isAssignableFrom checks pick the branch at runtime.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that is both is stored as a Parcelable. If
        // ProfileDomain is neither, the Bundle is returned empty. The receiver must read the same
        // "profile_to_edit" key.
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable?)
        }
        return result
      }
  }
}
