package com.galnevex.common.domain

/**
 * Turns a server error code into the text shown to the user, defaultMessage when the code is
 * unknown.
 */
interface ErrorHelperProvider {
    fun getError(code: String, defaultMessage: String): String
}
