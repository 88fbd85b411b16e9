/*
 * Navigation helpers for the devices screen. One action opens device detail by its action id. The
 * others delegate to SubsettingsDirections, so the shared settings-menu actions can be reached
 * from here. The private constructor leaves the companion functions as the only entry points. The
 * profile actions pass the profile and two flags, which stay false unless the caller sets them.
 */
package com.normevik.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galnevex.common.domain.login.ProfileDomain

class DevicesFragmentDirections private constructor() {
  companion object {
    /**
     * Takes no arguments; DevicesFragment's history button navigates with this same action id.
     */
    fun actionToDeviceDetail(): NavDirections = ActionOnlyNavDirections(com.normevik.R.id.action_to_device_detail)

    fun actionLanguage(): NavDirections = com.normevik.SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = com.normevik.SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = com.normevik.SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = com.normevik.SubsettingsDirections.actionHelp()

    fun actionProfile(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections = com.normevik.SubsettingsDirections.actionProfile(profileToEdit, profileEdition, profileCreate)

    fun actionTermsAndConditions(): NavDirections = com.normevik.SubsettingsDirections.actionTermsAndConditions()

    fun actionProfileCreate(profileToEdit: ProfileDomain, profileEdition: Boolean = false,
        profileCreate: Boolean = false): NavDirections = com.normevik.SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

    fun actionFaq(): NavDirections = com.normevik.SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = com.normevik.SubsettingsDirections.actionFavouritesChannels()
  }
}
