/*
 * Builds navigation directions from the home screen. The first seven functions create
 * ActionOnlyNavDirections that carry just an action id from R and no arguments. The last four hand
 * off to the shared NavGraphMainDirections global actions.
 */
package com.normevik.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDirections
import com.normevik.R

/**
 * This class cannot be instantiated, so callers use the companion functions directly, for example
 * HomeFragmentDirections.actionHomeToSearch().
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeToVod(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_vod)

    fun actionHomeToLive(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_live)

    fun actionHomeToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_search)

    fun actionHomeToEpg(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_epg)

    fun actionHomeToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_settings)

    fun actionHomeToDownloads(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_downloads)

    /**
     * This is separate from actionHomeToLive and resolves to its own action id,
     * action_home_to_live_tv.
     */
    fun actionHomeToLiveTv(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_live_tv)

    fun actionToHome(): NavDirections = NavGraphMainDirections.actionToHome()

    fun actionToEpg(): NavDirections = NavGraphMainDirections.actionToEpg()

    fun actionToLive(): NavDirections = NavGraphMainDirections.actionToLive()

    fun actionToDownloads(): NavDirections = NavGraphMainDirections.actionToDownloads()
  }
}
