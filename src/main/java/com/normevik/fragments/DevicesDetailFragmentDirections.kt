/*
 * Exposes the Subsettings navigation actions under this fragment's name. Each function forwards to
 * SubsettingsDirections with its arguments unchanged, so the destinations and argument bundling
 * are defined there.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class DevicesDetailFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * Both flags default to false and are passed through as given, so callers set edit or create
     * mode explicitly.
     */
    fun actionProfile(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections = SubsettingsDirections.actionProfile(profileToEdit,
        profileEdition, profileCreate)

    fun actionTermsAndConditions(): NavDirections = SubsettingsDirections.actionTermsAndConditions()

    /**
     * This takes the same arguments as actionProfile but uses the separate profile-create action.
     */
    fun actionProfileCreate(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections =
        SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

    fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = SubsettingsDirections.actionFavouritesChannels()
  }
}
