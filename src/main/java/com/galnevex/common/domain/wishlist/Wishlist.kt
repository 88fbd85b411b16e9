package com.galnevex.common.domain.wishlist

import com.galnevex.common.domain.channel.ContentFavourite

/**
 * The profile's wishlist.
 */
data class Wishlist(
    val favourites: List<ContentFavourite>
) {
    /**
     * True when the asset, or the series it belongs to, is on the list.
     */
    fun isOnWishlist(assetId: String): Boolean =
        favourites.any { it.externalContentId == assetId || it.externalSeriesId == assetId }
}
