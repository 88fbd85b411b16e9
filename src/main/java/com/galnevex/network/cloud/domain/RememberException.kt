package com.galnevex.network.cloud.domain

/**
 * A failed password-recovery call: the server's message and its status code, when known.
 */
class RememberException(message: String?, val code: Int?) : Exception(message)
