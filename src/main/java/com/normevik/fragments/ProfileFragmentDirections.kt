/*
 * Builds the navigation actions that leave the profile screen, each as a NavDirections that pairs
 * an action id with its argument Bundle. Three private data classes hold a ProfileDomain and put
 * it in the Bundle under profile_to_edit, choosing Parcelable or Serializable at run time and
 * throwing UnsupportedOperationException for any other type. Actions without arguments use
 * ActionOnlyNavDirections, and the remaining factories forward unchanged to SubsettingsDirections.
 * Callers can reach these only through the companion functions, because the class constructor and
 * the action classes are private.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R
import com.normevik.SubsettingsDirections
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal profiles compare equal, which gives these
   * directions value equality.
   */
  private data class ActionFromProfileToPinEdition(
    val profileToEdit: ProfileDomain
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_from_profile_to_pin_edition

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a ProfileDomain that implements both interfaces is
        // stored as Parcelable. The key is the same one ProfileFragmentArgs writes and reads.
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same Bundle layout as the pin edition action and only the action id differs, so a change to
   * the key or the storage choice has to be made in all three classes.
   */
  private data class ActionFromProfileToProfileAllowedContent(
    val profileToEdit: ProfileDomain
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_from_profile_to_profile_allowed_content

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Third copy of the same layout, bound to the profile types action id.
   */
  private data class ActionFromProfileToProfileTypes(
    val profileToEdit: ProfileDomain
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_from_profile_to_profile_types

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface so the private action class stays hidden from callers.
     */
    fun actionFromProfileToPinEdition(profileToEdit: ProfileDomain): NavDirections =
        ActionFromProfileToPinEdition(profileToEdit)

    fun actionFromProfileToProfileTypes(profileToEdit: ProfileDomain): NavDirections =
        ActionFromProfileToProfileTypes(profileToEdit)

    fun actionFromProfileToProfileAllowedContent(profileToEdit: ProfileDomain): NavDirections =
        ActionFromProfileToProfileAllowedContent(profileToEdit)

    /**
     * No arguments travel with these two actions, so their getArguments gives an empty Bundle.
     */
    fun actionFromProfileToParentalRating(): NavDirections =
        ActionOnlyNavDirections(R.id.action_from_profile_to_parental_rating)

    fun actionProfileInSettingsToAvatarsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_in_settings_to_avatarsFragment)

    /**
     * These delegate to SubsettingsDirections, so their action ids and arguments come from there
     * rather than from this class.
     */
    fun actionLanguage(): NavDirections = SubsettingsDirections.actionLanguage()

    fun actionAccountSettings(): NavDirections = SubsettingsDirections.actionAccountSettings()

    fun actionDevices(): NavDirections = SubsettingsDirections.actionDevices()

    fun actionHelp(): NavDirections = SubsettingsDirections.actionHelp()

    /**
     * Both flags default to false and are handed straight to SubsettingsDirections.actionProfile,
     * which decides how they are stored.
     */
    fun actionProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = SubsettingsDirections.actionProfile(profileToEdit, profileEdition,
        profileCreate)

    fun actionTermsAndConditions(): NavDirections = SubsettingsDirections.actionTermsAndConditions()

    /**
     * Same parameters and defaults as actionProfile but forwards to a different
     * SubsettingsDirections action. Which screen is reached depends on the action chosen, not only
     * on the profileCreate flag.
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
