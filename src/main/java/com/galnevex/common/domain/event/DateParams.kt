/*
 * Groups a Float start and end date with a channel id.
 */
package com.galnevex.common.domain.event

data class DateParams(
    val startDate: Float,
    val endDate: Float,
    val channelId: String
)
