/*
 * Navigation actions offered from PinEditionFragment, each forwarding to the SubsettingsDirections
 * function of the same name with the same arguments, so both always lead to the same destinations.
 * The private constructor leaves the companion functions as the only way in.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

@Suppress("UNUSED_CLASS_MEMBER_FUNCTION", "UNUSED_PARAMETER")
class PinEditionFragmentDirections private constructor() {
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * profileEdition and profileCreate default to false, so passing only the profile turns both
     * flags off.
     */
    fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition, profileCreate)

    fun actionTermsAndConditions(): NavDirections = SubsettingsDirections.actionTermsAndConditions()

    fun actionProfileCreate(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition, profileCreate)

    fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = SubsettingsDirections.actionFavouritesChannels()
  }
}
