/*
 * Turns Google Cast session lifecycle callbacks into player events. Starting emits
 * CastWaitingForDeviceEvent with the device's friendly name, which is null when the session or its
 * device is missing, and 0.0. A non-null started session is passed to notifyCastStarted together
 * with the emitter and messaging service. Ended emits CastStoppedEvent whatever the error code,
 * and every other callback does nothing.
 */
package com.bitmovin.player

import com.bitmovin.player.api.event.data.CastStoppedEvent
import com.bitmovin.player.api.event.data.CastWaitingForDeviceEvent
import com.bitmovin.player.services.cast.CastMessagingService
import com.bitmovin.player.services.event.EventEmitter
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Contains logic for tracking a Google CastSession.
 */
internal class CastSessionListener(
    private val eventEmitter: EventEmitter,
    private val castMessagingService: CastMessagingService,
) : SessionManagerListener<CastSession> {

    override fun onSessionEnded(session: CastSession?, error: Int) {
        eventEmitter.emit(CastStoppedEvent())
    }

    override fun onSessionResumed(session: CastSession?, wasSuspended: Boolean) {}

    override fun onSessionResumeFailed(session: CastSession?, error: Int) {}

    override fun onSessionStarted(session: CastSession?, sessionId: String) {
        if (session == null) return

        session.notifyCastStarted(eventEmitter, castMessagingService)
    }

    override fun onSessionStarting(session: CastSession?) {
        eventEmitter.emit(CastWaitingForDeviceEvent(session?.castDevice?.friendlyName, 0.0))
    }

    override fun onSessionStartFailed(session: CastSession?, error: Int) { }

    override fun onSessionEnding(session: CastSession?) {}

    override fun onSessionResuming(session: CastSession?, sessionId: String) {}

    override fun onSessionSuspended(session: CastSession?, reason: Int) {}
}
