package com.galnevex.common.domain.exceptions

import com.galnevex.common.domain.player.PlayableItem

/**
 * The catch-up of a program that just ended is not ready yet; item is the one to play once it is.
 */
class CatchUpPleaseWaitExceptione(val item: PlayableItem) : Exception()
