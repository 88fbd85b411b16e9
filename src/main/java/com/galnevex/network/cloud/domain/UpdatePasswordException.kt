package com.galnevex.network.cloud.domain

/**
 * A password change the server refused, with its error code and message.
 */
class UpdatePasswordException(val code: String?, override val message: String?) : Exception(message)
