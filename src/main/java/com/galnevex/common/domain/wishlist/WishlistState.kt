package com.galnevex.common.domain.wishlist

/**
 * SAVING and REMOVING last while the request that changes the wishlist runs.
 */
enum class WishlistState {
    SAVED,
    NOT_SAVED,
    SAVING,
    REMOVING
}
