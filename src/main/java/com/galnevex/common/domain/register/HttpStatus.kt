package com.galnevex.common.domain.register

/**
 * HTTP status codes, errors and success messages
 */
object HttpStatus {
    // General errors
    const val INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
    const val BAD_REQUEST = "BAD_REQUEST"
    const val UNKNOWN_ERROR = "UNKNOWN_ERROR"

    // Register and auth errors and success
    const val SUCCESS = "SUCCESS"
    /**
     * Unlike the other constants, this value is mixed case, and string comparison is
     * case-sensitive.
     */
    const val UNAUTHORIZED = "Unauthorized"
}
