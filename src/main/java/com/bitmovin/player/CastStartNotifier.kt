/*
 * For a connected session only, tells the cast messaging service that the session is connected,
 * then emits a CastStartedEvent carrying the device's friendly name.
 */
package com.bitmovin.player

import com.bitmovin.player.api.event.data.CastStartedEvent
import com.bitmovin.player.services.cast.CastMessagingService
import com.bitmovin.player.services.event.EventEmitter
import com.google.android.gms.cast.framework.CastSession

internal fun CastSession.notifyCastStarted(
    eventEmitter: EventEmitter,
    castMessagingService: CastMessagingService
) {
    if (!isConnected) {
        return
    }

    castMessagingService.onCastSessionConnected()
    eventEmitter.emit(CastStartedEvent(castDevice?.friendlyName))
}
