package com.galnevex.common.domain.payments

import com.galnevex.common.domain.currentTimeMillis

/**
 * A VOD card of the user: a number of videos that can be watched within a time window (epoch
 * milliseconds; no end means no limit). The no-argument card holds nothing and is never available.
 */
data class VODUserCard(
    val id: String = "",
    val videoCardId: String = "",
    val numVideos: Int = 0,
    val numConsumed: Int = 0,
    val windowStart: Long = 0,
    val windowEnd: Long? = null,
    val name: String = "",
    val price: Double = 0.0
) {
    val totalCount: Int
        get() = numVideos

    val availableCount: Int
        get() = numVideos - numConsumed

    /**
     * True while now lies within the window: windowStart included, windowEnd excluded.
     */
    val isAvailable: Boolean
        get() {
            val now = currentTimeMillis()
            return id.isNotEmpty() && now >= windowStart && (windowEnd == null || now < windowEnd)
        }
}
