/*
 * Holds a typed validity window with nullable start and end times.
 */
package com.galnevex.network.guigo.domain.model

data class ValidityTimePeriod(
    val responseElementType : String?,
    val startTime : String?,
    val endTime : String?
)
