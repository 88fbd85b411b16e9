/*
 * Gives this fragment's navigation actions by passing each call to SubsettingsDirections with the
 * same arguments, so the destinations are those of the shared settings graph. The private
 * constructor leaves the companion as the only way in.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

class HelpSettingsFragmentDirections private constructor() {
  companion object {
    public fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    public fun actionAccountSettings(): NavDirections =
        SubsettingsDirections.actionAccountSettings()

    public fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    public fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    public
        /**
         * Both flags default to false, so a caller that passes only the profile gets the same
         * directions as one that passes false twice.
         */
        fun actionProfile(profileToEdit: ProfileDomain, profileEdition: Boolean = false, profileCreate: Boolean = false): NavDirections
        = SubsettingsDirections.actionProfile(profileToEdit, profileEdition, profileCreate)

    public fun actionTermsAndConditions(): NavDirections =
        SubsettingsDirections.actionTermsAndConditions()

    public
        /**
         * Has the same defaults as actionProfile, but the unchanged arguments go to the separate
         * create action.
         */
        fun actionProfileCreate(profileToEdit: ProfileDomain, profileEdition: Boolean = false, profileCreate: Boolean = false): NavDirections
        =
        SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

    public fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    public fun actionFavouritesChannels(): NavDirections =
        SubsettingsDirections.actionFavouritesChannels()
  }
}
