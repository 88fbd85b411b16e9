/*
 * Unit in which a purchasePeriod is counted; NON when no unit applies.
 */
package com.galnevex.common.domain.subscription

enum class TVODPurchaseTimeUnit {
    MINUTES,
    HOURS,
    DAYS,
    MONTHS,
    YEARS,
    NON
}
