package com.galnevex.common.domain.exceptions

import com.galnevex.common.domain.player.PlayableItem

/**
 * The item may be played only after the parental PIN is entered.
 */
class ParentalPinException(val asset: PlayableItem?) : Exception()
