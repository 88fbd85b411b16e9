/*
 * Exposes the navigation actions reachable from the search screen. Each one forwards to the
 * matching global action of the main dynamic graph, so search defines no destinations of its own.
 * The section type defaults match the target screens, so callers can open home or live without
 * passing one.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

class SearchFragmentDirections private constructor() {
  public companion object {
    /**
     * When no section type is given, an empty string is passed through to the favourites action.
     */
    public fun globalActionToFavourites(favouritesSectionType: String = ""): NavDirections =
        NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

    public fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME): NavDirections =
        NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

    public fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

    public fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV): NavDirections =
        NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)

    public fun actionToDownloads(): NavDirections =
        NavGraphMainDynamicDirections.actionToDownloads()
  }
}
