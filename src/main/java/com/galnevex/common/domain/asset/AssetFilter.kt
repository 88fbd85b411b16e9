package com.galnevex.common.domain.asset

/**
 * Flags a rail response carries: NO_CACHE keeps it out of the local cache, VALID_SUBSCRIPTION keeps
 * only the assets the user is subscribed to.
 */
enum class AssetFilter {
    NO_CACHE,
    VALID_SUBSCRIPTION
}
