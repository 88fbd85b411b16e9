/*
 * Builds argument-free NavDirections for four global actions of the main navigation graph through
 * companion factory methods. The private constructor leaves those methods as the only entry point.
 */
package com.normevik

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphMainDirections private constructor() {
    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home)

        fun actionToEpg(): NavDirections = ActionOnlyNavDirections(R.id.action_to_epg)

        fun actionToLive(): NavDirections = ActionOnlyNavDirections(R.id.action_to_live)

        fun actionToDownloads(): NavDirections = ActionOnlyNavDirections(R.id.action_to_downloads)
    }
}
