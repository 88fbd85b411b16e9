/*
 * Two Koin modules each bind SessionManagerInterface as a single, one to the enabled and one to
 * the disabled implementation, built from a SessionManagerViewModel supplied as a parameter when
 * resolved.
 */
package com.galnevex.core.sessionmanager

import com.galnevex.core.viewmodels.SessionManagerViewModel
import org.koin.dsl.module

val sessionManagerEnabledModule = module {
    single<SessionManagerInterface> { (model: SessionManagerViewModel) ->
        SessionManagerEnabledImpl(model)
    }
}

val sessionManagerDisabledModule = module {
    single<SessionManagerInterface> { (model: SessionManagerViewModel) ->
        SessionManagerDisabledImpl(model)
    }
}
