/*
 * Exposes the navigation actions reachable from the live TV screen. Each one delegates to the
 * matching global action of the main dynamic graph and passes its argument through.
 */
package com.normevik.ui.liveTv

import androidx.navigation.NavDirections
import com.normevik.NavGraphMainDynamicDirections
import com.galnevex.common.domain.home.menu.MenuSectionTypes

/**
 * With a private constructor, only the companion functions can be used.
 */
public class LiveTvFragmentDirections private constructor() {
  public companion object {
    public fun globalActionToFavourites(favouritesSectionType: String = ""): NavDirections =
        NavGraphMainDynamicDirections.globalActionToFavourites(favouritesSectionType)

    /**
     * Each default matches the destination's own section: HOME for home, and LIVE_TV for live.
     */
    public fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME):
        NavDirections = NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

    public fun actionToEpg(): NavDirections = NavGraphMainDynamicDirections.actionToEpg()

    public fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV):
        NavDirections = NavGraphMainDynamicDirections.actionToLive(MENUSECTIONTYPE)

    public fun actionToDownloads(): NavDirections = NavGraphMainDynamicDirections.actionToDownloads()
  }
}
