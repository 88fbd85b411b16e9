/*
 * Builds the NavDirections for leaving the profile selector screen: three local actions and two
 * that are forwarded to NavGraphProfileDirections. Only the create-profile action carries
 * arguments. It packs a ProfileDomain and two flags into a Bundle under the keys its destination
 * reads back.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.NavGraphProfileDirections
import com.normevik.R
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

/**
 * The private constructor leaves the companion factory functions as the only way to get
 * directions.
 */
class ProfileSelectorFragmentDirections private constructor() {
  private data class ActionSelectorToCreateProfile(
    val profileToEdit: ProfileDomain,
    val profileEdition: Boolean = false,
    val profileCreate: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selector_to_create_profile

    /**
     * Each call builds a new Bundle. The Parcelable check runs first, so a ProfileDomain that
     * implements both interfaces is stored as Parcelable. One that implements neither makes
     * navigation fail with UnsupportedOperationException.
     */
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
        result.putBoolean("profile_edition", this.profileEdition)
        result.putBoolean("profile_create", this.profileCreate)
        return result
      }
  }

  companion object {
    /**
     * Action-only directions send an empty set of arguments.
     */
    fun actionSelectorToEdition(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selector_to_edition)

    fun actionSelectorToMain(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selector_to_main)

    /**
     * Both flags default to false, so passing only a profile sends profile_edition=false and
     * profile_create=false.
     */
    fun actionSelectorToCreateProfile(
      profileToEdit: ProfileDomain,
      profileEdition: Boolean = false,
      profileCreate: Boolean = false
    ): NavDirections = ActionSelectorToCreateProfile(profileToEdit, profileEdition, profileCreate)

    fun actionToProfileSelector(): NavDirections =
        NavGraphProfileDirections.actionToProfileSelector()

    fun actionToEdition(): NavDirections = NavGraphProfileDirections.actionToEdition()
  }
}
