/*
 * Gives the audio config screen its navigation actions. Each function forwards to
 * SubsettingsDirections with the same arguments, so this screen reuses the shared settings actions
 * and defines none of its own.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

class AudioConfigFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * profileToEdit is required here. Both flags default to false and are passed on unchanged.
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
     * This has the same signature and defaults as actionProfile but calls
     * SubsettingsDirections.actionProfileCreate.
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
