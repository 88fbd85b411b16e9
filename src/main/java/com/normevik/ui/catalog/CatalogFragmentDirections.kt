/*
 * Lists the navigation actions offered from the catalog screen, each forwarding to
 * NavGraphMainDynamicDirections with the same arguments. The private constructor means callers
 * reach these actions only through the companion object.
 */
package com.normevik.ui.catalog

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

class CatalogFragmentDirections private constructor() {
    companion object {
        fun globalActionToFavourites(favouritesSectionType: String = ""): NavDirections =
            NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

        /**
         * When the caller gives no section type, HOME is forwarded; actionToLive below defaults to
         * LIVE_TV the same way.
         */
        fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME): NavDirections =
            NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)


        fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

        fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV): NavDirections =
            NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)


        fun actionToDownloads(): NavDirections = NavGraphMainDynamicDirections.actionToDownloads()
    }
}
