package com.galnevex.core.utils

import com.galnevex.common.domain.currentTimeMillis
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

// Values far beyond now are scaled down by 1000; a value with fewer digits than now is compared against now in seconds.
fun Long?.isPastFromNow(): Boolean {
    val now = currentTimeMillis()
    // The cutoff adds 100 years counted in seconds (3,153,600,000) to now in millis. A null
    // receiver becomes now, so it is never past.
    val sometimeMillis = when {
        ((this ?: now) > now + TimeUnit.DAYS.toSeconds((100 * 365).toLong())) -> (this
            ?: now) / 1000
        this != null -> this
        else -> now
    }
    // With now at 13 digits, a 10-digit value such as 1,700,000,000 is read as seconds, and now is
    // divided to match.
    val nowSeconds = if (now.toString().length > sometimeMillis.toString().length) {
        now / 1000
    } else now
    return sometimeMillis < nowSeconds
}

// A value with fewer digits than now is treated as seconds and converted to millis.
fun Long.diffFromNowInMillis(): Long {
    val now = currentTimeMillis()
    val sometimeInMillis =
        if (now.toString().length > this.toString().length) this * 1000 else this
    return sometimeInMillis - now
}

// A value with fewer digits than now is treated as seconds and converted to millis.
fun Long.diffToNowInMillis(): Long {
    val now = currentTimeMillis()
    val sometimeInMillis =
        if (now.toString().length > this.toString().length) this * 1000 else this
    return now - sometimeInMillis
}

fun Long?.isFutureFromNow(): Boolean {
    val now = currentTimeMillis()
    // Same scaling as isPastFromNow; a null receiver becomes now, so it is never in the future.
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

/**
 * Same rules as isFutureFromNow, measured against otherDate instead of the current time.
 */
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

// Returns null when the block does not resume within the timeout.
suspend inline fun <T> suspendCoroutineWithTimeout(
    timeout: Long,
    crossinline block: (Continuation<T>) -> Unit
): T? {
    var result: T? = null
    // On timeout the suspended block is cancelled and result stays null, so a null T cannot be
    // told apart from a timeout.
    withTimeoutOrNull(timeout) {
        result = suspendCancellableCoroutine<T> { block(it) }
    }
    return result
}

/**
 * Compares elements pairwise in order with equals; lists of different sizes are never equal.
 */
fun <T> List<T>.isEqual(comparable: List<T>): Boolean {
    return if (this.size == comparable.size) {
        for (index in comparable.indices) {
            if (this[index] != comparable[index]) {
                return false
            }
        }
        true
    } else {
        false
    }
}
