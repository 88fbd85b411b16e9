/*
 * Gives this screen its navigation actions, each of which forwards unchanged to the matching
 * action in SubsettingsDirections. Callers here therefore reach the same destinations and
 * arguments as the subsettings graph.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class ProfilePRFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * Both flags default to false and are passed through in the same order as profileToEdit,
     * profileEdition, profileCreate.
     */
    fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false,
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit,profileEdition,profileCreate)

    fun actionTermsAndConditions(): NavDirections = SubsettingsDirections.actionTermsAndConditions()

    /**
     * This takes the same arguments and defaults as actionProfile, but forwards to the
     * profile-create action.
     */
    fun actionProfileCreate(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false,
    ): NavDirections =
        SubsettingsDirections.actionProfileCreate(profileToEdit,profileEdition,profileCreate)

    fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = SubsettingsDirections.actionFavouritesChannels()
  }
}
