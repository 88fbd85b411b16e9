package com.galnevex.common.domain.channel

import java.io.Serializable

/**
 * Times of a pay-per-view event and of its sale window, in epoch milliseconds; 0 when unknown.
 */
data class TimestampResources(
    val eventStartDate: Long = 0,
    val eventEndDate: Long = 0,
    val eventActivationDate: Long = 0,
    val eventEndPurchaseDate: Long = 0,
    val availabilityStart: Long = 0,
    val availabilityEnd: Long = 0
) : Serializable
