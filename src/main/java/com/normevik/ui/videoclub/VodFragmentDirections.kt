/*
 * Exposes the main graph's global navigation actions under this screen's name, each delegating to
 * NavGraphMainDirections; the private constructor leaves the companion functions as the only entry
 * points.
 */
package com.normevik.ui.videoclub

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDirections

class VodFragmentDirections private constructor() {
	companion object {

		fun actionToHome(): NavDirections = NavGraphMainDirections.actionToHome()

		fun actionToEpg(): NavDirections = NavGraphMainDirections.actionToEpg()

		fun actionToLive(): NavDirections = NavGraphMainDirections.actionToLive()

		fun actionToDownloads(): NavDirections = NavGraphMainDirections.actionToDownloads()
	}
}
