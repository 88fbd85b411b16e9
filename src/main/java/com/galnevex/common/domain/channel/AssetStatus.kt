package com.galnevex.common.domain.channel

/**
 * Access of the current user to an asset: no session, logged and entitled, or logged without the
 * subscription it needs.
 */
enum class AssetStatus {
    GUEST,
    LOGGED_ALLOWED,
    LOGGED_NOT_ALLOWED
}
