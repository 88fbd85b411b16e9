package com.galnevex.core.sessionmanager

/**
 * Keeps a streaming session open with the operator while an asset plays.
 */
interface SessionManagerInterface {
    fun openSession(id: String, onError: (errorCode: Int, errorMessage: String) -> Unit)
    fun closeSession()
}
