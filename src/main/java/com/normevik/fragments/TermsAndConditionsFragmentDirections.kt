/*
 * Offers the terms and conditions screen the same set of sub-settings actions as the start screen,
 * each forwarding unchanged to SubsettingsDirections. From here the user can reach any sibling
 * section, including terms and conditions itself.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain

class TermsAndConditionsFragmentDirections private constructor() {
  /**
   * Because every method only forwards, a change to an action or its arguments in
   * SubsettingsDirections reaches this screen without edits here. The profile actions keep the
   * same false defaults for both flags.
   */
  companion object {
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * @param profileEdition Default value: false
     * @param profileCreate Default value: false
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
     * @param profileEdition Default value: false
     * @param profileCreate Default value: false
     */
    fun actionProfileCreate(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfileCreate(profileToEdit, profileEdition,
        profileCreate)

    fun actionFaq(): NavDirections = SubsettingsDirections.actionFaq()

    fun actionFavouritesChannels(): NavDirections = SubsettingsDirections.actionFavouritesChannels()
  }
}
