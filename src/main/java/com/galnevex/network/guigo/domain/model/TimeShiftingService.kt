/*
 * Holds time-shifting settings as plain strings, so any reader must parse the numeric periods and
 * their units itself.
 */
package com.galnevex.network.guigo.domain.model

data class TimeShiftingService(
    val catchUpAvailabilityPeriodInHours: String,
    val cpvrAvailabilityPeriodInHours: String,
    val lagTimeInMinutes: String,
    val leadTimeInMinutes: String,
    val npvrAvaliabilityPeriod: String,
    val npvrAvaliabilityPeriodUnit: String,
    val npvrExpirationPeriod: String,
    val npvrExpirationPeriodUnit: String,
    val responseElementType: String
)
