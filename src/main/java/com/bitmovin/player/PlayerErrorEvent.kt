package com.bitmovin.player

import com.bitmovin.player.api.event.data.ErrorEvent

/**
 * Represents information associated with an ErrorEvent.
 */
class PlayerErrorEvent(errorEvent: ErrorEvent) : PlayerEvent(errorEvent)
