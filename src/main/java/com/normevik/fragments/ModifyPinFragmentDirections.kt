/*
 * Lists the actions reachable from the PIN screen, and each one delegates to
 * SubsettingsDirections. Through them this screen can navigate to any subsettings destination,
 * such as language, account settings, devices, help, FAQ, terms or favourite channels.
 * actionProfile and actionProfileCreate take the same profile and two flags, both false by
 * default, and pass them through unchanged. The caller sets profileEdition or profileCreate to
 * choose how the profile screen behaves.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

class ModifyPinFragmentDirections private constructor() {
    companion object {
        fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

        fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

        fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

        fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

        fun actionProfile(
            profileToEdit: ProfileDomain,
            profileEdition: Boolean = false,
            profileCreate: Boolean = false
        ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition, profileCreate)

        fun actionTermsAndConditions(): NavDirections =
                SubsettingsDirections.actionTermsAndConditions()

        fun actionProfileCreate(
            profileToEdit: ProfileDomain,
            profileEdition: Boolean = false,
            profileCreate: Boolean = false
        ): NavDirections = SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

        fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

        fun actionFavouritesChannels(): NavDirections =
                SubsettingsDirections.actionFavouritesChannels()
    }
}
