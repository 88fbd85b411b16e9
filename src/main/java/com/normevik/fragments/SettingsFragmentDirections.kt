/*
 * Builds the NavDirections the settings screen uses to leave it, each factory pairing an action id
 * from R.id with the arguments that action needs. Most actions carry no arguments and use
 * ActionOnlyNavDirections. resetSettingsNavigation delegates to SettingsDirections. The
 * profile-creation action wraps a ProfileDomain that is packed into a Bundle only when
 * getArguments is called.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R
import com.normevik.SettingsDirections
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class SettingsFragmentDirections private constructor() {
  private data class ActionSelectorToCreateProfile(
    val profileToEdit: ProfileDomain
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selector_to_create_profile

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // This runtime check on ProfileDomain's class decides the packing, and Parcelable wins if
      // the class implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
        result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
      } else {
        // If ProfileDomain implements neither interface, this fails when the navigator asks for
        // the arguments, not when the directions object is created.
        throw UnsupportedOperationException(ProfileDomain::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Callers see only NavDirections. The data class makes two directions equal when their
     * profiles are equal, and the profile is read back under the key profile_to_edit.
     */
    fun actionSelectorToCreateProfile(profileToEdit: ProfileDomain): NavDirections =
        ActionSelectorToCreateProfile(profileToEdit)

    /**
     * @param settingsSectionType Default value: ""
     */
    fun resetSettingsNavigation(settingsSectionType: String = ""): NavDirections =
        SettingsDirections.resetSettingsNavigation(settingsSectionType)

    fun actionToLanguage(): NavDirections = ActionOnlyNavDirections(R.id.action_to_language)

    fun actionToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_account_settings)

    fun actionToDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_to_devices)

    fun actionToHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_to_help)

    fun actionToProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile)

    fun actionToTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_terms_and_conditions)

    fun actionToFaq(): NavDirections = ActionOnlyNavDirections(R.id.action_to_faq)

    fun actionToFavouritesChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_favourites_channels)
  }
}
