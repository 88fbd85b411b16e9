/*
 * Navigation helpers for the EPG screen. Each one forwards to NavGraphMainDynamicDirections, with
 * these defaults: an empty favourites section type, HOME for home and LIVE_TV for live. The
 * private constructor leaves the companion functions as the only entry points.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

class EpgFragmentDirections private constructor() {
  companion object {
    fun globalActionToFavourites(favouritesSectionType: String = ""): NavDirections =
        NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

    fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME): NavDirections =
        NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

    fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

    fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV): NavDirections =
        NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)

    fun actionToDownloads(): NavDirections = NavGraphMainDynamicDirections.actionToDownloads()
  }
}
