package com.galnevex.common.domain.exceptions

import com.galnevex.common.domain.player.PlayableItem

/**
 * No player type is known for the item.
 */
class MediaTypeNotFoundException(val item: PlayableItem) : Exception()
