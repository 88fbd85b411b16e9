/*
 * Holds a season ticket's dates, rental period and status.
 */
package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.extensions.isFutureFromNow

data class SeasonTicket(
    val endDate: String,
    val startDate: String,
    val rentalPeriod: String,
    val rentalPeriodUnit: String,
    val status: String

) {
    fun isValid(): Boolean {
        // Needs status "active" and a future numeric endDate, and an unparsable endDate becomes 0.
        return (endDate.toLongOrNull() ?: 0L).isFutureFromNow() && (status == "active")
    }
}
