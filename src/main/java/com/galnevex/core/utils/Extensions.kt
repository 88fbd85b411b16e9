package com.galnevex.core.utils

import com.galnevex.common.domain.currentTimeMillis
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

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
