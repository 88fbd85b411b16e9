/*
 * Builds a catch-up playable item for a recording. It asks the license API for playback info using
 * the asset's id, then emits one item. The item combines the response's token and URL with the
 * asset's program data and the matching channel's name.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.player.CatchUpPlayableItem
import com.galnevex.common.domain.player.PlayableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal fun LicenseRepositoryImpl.obtainRecordingLicenseFlow(
    asset: IAsset?,
    playableItem: PlayableItem?
): Flow<PlayableItem> = flow {

    // Prefers idAsset and falls back to originAsset; a null asset yields an empty id.
    val assetId = asset?.let { it.idAsset ?: it.originAsset } ?: ""
    val channelId = asset?.program?.channelId ?: ""
    // Takes only the first channel list the repository emits; if no channel matches, the channel
    // name stays empty.
    val channel = channelRepository.getChannels()
        .first()
        .firstOrNull { it.id == channelId }
    val programId = asset?.program?.id ?: ""

    val recordingResponse = licenseApi.getRecordingVodLivePlayingInfo(
        serial_number = secureId,
        otfRecordingId = assetId
    )

    // The token and URL each fall back to casToken and playingUrl. Duration is the current event's
    // end minus its start: an end of 5000 and a start of 2000 give 3000, and a missing bound
    // counts as zero.
    emit(
        CatchUpPlayableItem(
            _id = programId,
            _title = asset?.program?.title ?: playableItem?.title ?: "",
            _token = recordingResponse.response.token
                ?: recordingResponse.response.casToken,
            _url = recordingResponse.response.url
                ?: recordingResponse.response.playingUrl,
            _bookmarkPosition = 0,
            _channelId = channelId,
            _adBannerURL = asset?.images?.adBannerImage,
            duration = (asset?.currentEvent?.end
                ?: 0L) - (asset?.currentEvent?.start
                ?: 0L),
            channelName = channel?.titleAsset ?: ""
        )
    )
}
