/*
 * Decides whether a timestamp lies before or after now or another time, taking either seconds or
 * milliseconds by comparing digit counts. All three functions normalise the same way, and null
 * stands for the reference time itself, so it is neither past nor future.
 */
package com.galnevex.common.domain.extensions

import com.galnevex.common.domain.currentTimeMillis
import java.util.concurrent.TimeUnit

// Values far beyond now are scaled down by 1000; a value with fewer digits than now is compared against now in seconds.
fun Long?.isPastFromNow(): Boolean {
    val now = currentTimeMillis()
    // The threshold adds 3,153,600,000, the seconds in 36,500 days, to a millisecond value.
    val sometimeMillis = when {
        ((this ?: now) > now + TimeUnit.DAYS.toSeconds((100 * 365).toLong())) -> (this
            ?: now) / 1000
        this != null -> this
        else -> now
    }
    // With now at 1,700,000,000,000 (13 digits) and a 10-digit value such as 1,700,000,100, now
    // becomes 1,700,000,000, so that value counts as future.
    val nowSeconds = if (now.toString().length > sometimeMillis.toString().length) {
        now / 1000
    } else now
    return sometimeMillis < nowSeconds
}

fun Long?.isFutureFromNow(): Boolean {
    val now = currentTimeMillis()
    val sometimeMillis = when {
        ((this ?: now) > now + TimeUnit.DAYS.toSeconds((100 * 365).toLong())) -> (this
            ?: now) / 1000
        this != null -> this
        else -> now
    }
    val nowSeconds = if (now.toString().length > sometimeMillis.toString().length) {
        now / 1000
    } else now
    return sometimeMillis > nowSeconds
}

fun Long?.isFutureFrom(otherDate: Long): Boolean {
    val sometimeMillis = when {
        ((this ?: otherDate) > otherDate + TimeUnit.DAYS.toSeconds((100 * 365).toLong())) -> (this
            ?: otherDate) / 1000
        this != null -> this
        else -> otherDate
    }
    val otherDateSeconds = if (otherDate.toString().length > sometimeMillis.toString().length) {
        otherDate / 1000
    } else otherDate
    return sometimeMillis > otherDateSeconds
}
