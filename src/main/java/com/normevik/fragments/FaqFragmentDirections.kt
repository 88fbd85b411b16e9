/*
 * Navigation helpers for the FAQ screen, each forwarding to SubsettingsDirections. They offer the
 * same settings-menu actions as the devices screen, apart from its device detail action. The
 * private constructor leaves the companion functions as the only entry points.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.galnevex.common.domain.login.ProfileDomain

class FaqFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = com.normevik.SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = com.normevik.SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = com.normevik.SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = com.normevik.SubsettingsDirections.actionHelp()

    /**
     * Both flags default to false, so a caller that edits or creates a profile must set them
     * itself.
     */
    fun actionProfile(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections = com.normevik.SubsettingsDirections.actionProfile(profileToEdit, profileEdition, profileCreate)

    fun actionTermsAndConditions(): NavDirections = com.normevik.SubsettingsDirections.actionTermsAndConditions()

    fun actionProfileCreate(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections = com.normevik.SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

    fun actionFaq(): NavDirections = com.normevik.SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = com.normevik.SubsettingsDirections.actionFavouritesChannels()
  }
}
