/*
 * Session control for clients that have it: each call goes to the SessionManagerViewModel as is,
 * and onError is passed through unchanged.
 */
package com.galnevex.core.sessionmanager

import com.galnevex.core.viewmodels.SessionManagerViewModel

/**
 * Opens, refreshes and closes sessions through the model.
 */
class SessionManagerEnabledImpl(private val model: SessionManagerViewModel) : SessionManagerInterface {
    override fun openSession(id: String, onError: (errorCode: Int, errorMessage: String) -> Unit) =
        model.openSession(id, onError)

    override fun closeSession() = model.closeSession()
}
