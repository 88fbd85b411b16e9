package com.galnevex.common.domain.subscription

/**
 * AVAILABLE carries the time until which the pay-per-view can be bought. The time lives on the
 * constant, which is a single shared instance, so the last setTime wins for every holder.
 */
enum class PayPerViewStatus {
    AVAILABLE,
    UNDEFINED;

    private var availableUntil: Long? = null

    fun setTime(time: Long?) {
        availableUntil = time
    }

    fun getTime(): Long? = availableUntil
}
