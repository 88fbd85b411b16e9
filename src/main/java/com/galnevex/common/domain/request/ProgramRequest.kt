package com.galnevex.common.domain.request

/**
 * Asks for the programs of a channel between two times (epoch milliseconds; null for now). retry
 * counts the days already fetched again to fill the range, up to maxRetry; limit is the number of
 * programs wanted, null for all.
 */
data class ProgramRequest(
    val channelId: String,
    val startDate: Long? = null,
    val endDate: Long? = null,
    var retry: Int = 0,
    val maxRetry: Int = 1,
    val limit: Int? = null
)
