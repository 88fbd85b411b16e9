package com.galnevex.common.domain.player

import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.media.PlayerMediaType

/**
 * A live program played through the license server's own URL. Its id is the program's; the
 * channel and program times come along so the player can offer start-over and catch-up.
 */
class AuxiliaryPlayableItem(
    channelId: String,
    val programId: String,
    title: String,
    drmToken: String?,
    playerUrl: String,
    bookmarkPosition: Int,
    adImagePath: String?,
    val externalChannel: String,
    val isStartOverEnable: Boolean,
    val programStart: Long,
    val programEnd: Long,
    val chTitle: String?,
    playerMediaType: PlayerMediaType,
    val isPurchasable: Boolean,
    val isInteractive: Boolean,
    val promotionType: String,
    val referenceId: String?,
    val externalProgramId: String?,
    val promotionLink: String
) : PlayableItem(programId, title, drmToken, playerUrl, bookmarkPosition, playerMediaType, channelId, adImagePath) {

    /**
     * True once the program has ended, so playing it is watching it again.
     */
    val isReplayTv: Boolean
        get() = programEnd in 1 until currentTimeMillis()
}
