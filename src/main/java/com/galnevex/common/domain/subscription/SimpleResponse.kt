package com.galnevex.common.domain.subscription

/**
 * Outcome of a request that returns no data: whether it succeeded, and the server's message.
 */
data class SimpleResponse(
    val success: Boolean,
    val message: String? = null
)
