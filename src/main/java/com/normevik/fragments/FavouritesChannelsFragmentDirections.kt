/*
 * Exposes this fragment's navigation actions, each forwarding unchanged to the matching
 * SubsettingsDirections action. This screen therefore reaches the same destinations as the
 * subsettings graph. The private constructor leaves the companion functions as the only entry
 * point.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

class FavouritesChannelsFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * profileEdition and profileCreate default to false, so a call with only a profile passes
     * false for both.
     */
    fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition,
            profileCreate)

    fun actionTermsAndConditions(): NavDirections =
            SubsettingsDirections.actionTermsAndConditions()

    /**
     * Same arguments and defaults as actionProfile, but forwards to the separate
     * actionProfileCreate destination.
     */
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
}
