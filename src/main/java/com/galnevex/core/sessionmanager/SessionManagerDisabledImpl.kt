package com.galnevex.core.sessionmanager

import com.galnevex.core.viewmodels.SessionManagerViewModel

/**
 * For clients without session control: opens and closes nothing.
 */
class SessionManagerDisabledImpl(private val model: SessionManagerViewModel) : SessionManagerInterface {
    override fun openSession(id: String, onError: (errorCode: Int, errorMessage: String) -> Unit) {}

    override fun closeSession() {}
}
