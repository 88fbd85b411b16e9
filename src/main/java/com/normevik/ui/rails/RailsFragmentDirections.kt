/*
 * Builds the navigation actions that leave the rails screen. There is one local action to the
 * catalog, with four arguments, and several global actions that forward to
 * NavGraphMainDynamicDirections. The class cannot be instantiated, so callers use the companion
 * factories. Those factories return plain NavDirections, which hides the private catalog action
 * type.
 */
package com.normevik.ui.rails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.normevik.R
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.SubscriptionType

import java.io.Serializable

class RailsFragmentDirections private constructor() {


    private data class ActionRailsToCatalog(
        val externalId: String = "",
        val categoryTitle: String = "",
        val assetType: String = "",
        val subscriptionType: SubscriptionType = SubscriptionType.NONE
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_rails_to_catalog

        /**
         * All four arguments are written every time, so defaults travel as empty strings or NONE
         * rather than being left out. subscription_type is left out only if SubscriptionType
         * implements neither Parcelable nor Serializable.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("external_id", this.externalId)
                result.putString("category_title", this.categoryTitle)
                result.putString("asset_type", this.assetType)
                if (Parcelable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
                    result.putParcelable("subscription_type", this.subscriptionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SubscriptionType::class.java)) {
                    result.putSerializable("subscription_type", this.subscriptionType as Serializable)
                }
                return result
        }
    }

    companion object {
        /**
         * Every parameter has a default, so calling actionRailsToCatalog() with no arguments
         * yields three empty strings and SubscriptionType.NONE.
         */
        fun actionRailsToCatalog(
            externalId: String = "",
            categoryTitle: String = "",
            assetType: String = "",
            subscriptionType: SubscriptionType = SubscriptionType.NONE
        ): NavDirections = ActionRailsToCatalog(externalId, categoryTitle, assetType,
                subscriptionType)
        /**
         * The global actions only delegate. The defaults declared here, HOME for actionToHome and
         * LIVE_TV for actionToLive, are what a call without arguments passes on.
         */
        fun globalActionToFavourites(
            favouritesSectionType: String = ""
        ): NavDirections = com.normevik.NavGraphMainDynamicDirections.globalActionToFavourites(
                favouritesSectionType)

        fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME):
                NavDirections = com.normevik.NavGraphMainDynamicDirections.actionToHome(MENUSECTIONTYPE)

        fun actionToEpg(): NavDirections = com.normevik.NavGraphMainDynamicDirections.actionToEpg()
        fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV):
                NavDirections = com.normevik.NavGraphMainDynamicDirections.actionToLive(
                MENUSECTIONTYPE)

        fun actionToDownloads(): NavDirections =
                com.normevik.NavGraphMainDynamicDirections.actionToDownloads()
    }
}
