package com.galnevex.common.domain.channel

/**
 * DEFAULT for content outside any offer, SVOD for content of a subscription service, TVOD for
 * content bought one title at a time.
 */
enum class VodType {
    DEFAULT,
    SVOD,
    TVOD
}
