package com.galnevex.common.domain.error

/**
 * An error to show: the server's code, empty when there is none, and its message.
 */
data class ErrorEvent(
    val code: String,
    val ErrorMessage: String?
)
