package com.normevik

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The graph-wide actions of the profile graph; they carry no arguments.
 */
class NavGraphProfileDirections private constructor() {
    companion object {
        fun actionToProfileSelector(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile_selector)

        fun actionToEdition(): NavDirections = ActionOnlyNavDirections(R.id.action_to_edition)
    }
}
