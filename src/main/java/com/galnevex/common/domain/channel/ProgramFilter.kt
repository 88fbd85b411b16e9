/*
 * Holds a program query: time bounds, channel and an optional pay-per-view flag.
 */
package com.galnevex.common.domain.channel

data class ProgramFilter(
    val startDate: Long,
    val endDate: Long,
    val channelId: String,
    val channelIsPayPerView: Boolean? = null
)
