package com.galnevex.common.domain.exceptions

import com.galnevex.common.domain.player.PlayableItem

/**
 * The item is rated above what the user's parental level allows at all.
 */
class BlockedContentException(val item: PlayableItem) : Exception()
