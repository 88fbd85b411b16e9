/*
 * Exposes the navigation actions available from the live screen, and each one forwards to
 * NavGraphMainDynamicDirections. By default actionToHome targets HOME and actionToLive targets
 * LIVE_TV, and globalActionToFavourites passes an empty section type unless a caller supplies one.
 */
package com.normevik.fragments

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

class LiveFragmentDirections private constructor() {
    companion object {
        fun globalActionToFavourites(favouritesSectionType: String = ""):
                NavDirections = NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

        fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME):
                NavDirections = NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

        fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

        fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV):
                NavDirections = NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)

        fun actionToDownloads(): NavDirections = NavGraphMainDynamicDirections.actionToDownloads()
    }
}
