/*
 * Builds navigation directions for the downloads screen by handing each call to
 * NavGraphMainDynamicDirections, so this screen reuses the shared graph actions and defines none
 * of its own.
 */
package com.normevik.ui.downloads

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class DownloadsFragmentDirections private constructor() {
  companion object {
    fun globalActionToFavourites(favouritesSectionType: String = ""):
        NavDirections = NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

    /**
     * Called with no argument, the home action targets MenuSectionTypes.HOME, and actionToLive
     * below likewise defaults to LIVE_TV.
     */
    fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME): NavDirections =
        NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

    fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

    fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV): NavDirections =
        NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)

    fun actionToDownloads(): NavDirections = NavGraphMainDynamicDirections.actionToDownloads()
  }
}
