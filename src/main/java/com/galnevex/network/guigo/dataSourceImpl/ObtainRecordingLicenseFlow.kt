package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.player.CatchUpPlayableItem
import com.galnevex.common.domain.player.PlayableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one item per collection. Failures from the channel or license calls reach the
 * collector and nothing is emitted.
 */
internal fun LicenseRepositoryImpl.obtainRecordingLicenseFlow(
    asset: IAsset?,
    playableItem: PlayableItem?
): Flow<PlayableItem> = flow {

    // Prefers idAsset and falls back to originAsset. A null asset yields an empty id, which is
    // still sent to the API.
    val assetId = asset?.let { it.idAsset ?: it.originAsset } ?: ""
    val channelId = asset?.program?.channelId ?: ""
    // Waits for the first channel list only. If no channel matches, channelName becomes empty.
    val channel = channelRepository.getChannels()
        .first()
        .firstOrNull { it.id == channelId }
    val programId = asset?.program?.id ?: ""

    val recordingResponse = licenseApi.getRecordingVodLivePlayingInfo(
        secureId = secureId,
        assetId = assetId
    )

    emit(
        CatchUpPlayableItem(
            programId = programId,
            title = asset?.program?.title ?: playableItem?.title ?: "",
            token = recordingResponse.response.token
                ?: recordingResponse.response.casToken,
            url = recordingResponse.response.url
                ?: recordingResponse.response.playingUrl,
            bookmarkPosition = 0,
            channelId = channelId,
            watermarkUrl = asset?.images?.adBannerImage,
            padding = (asset?.currentEvent?.start
                ?: 0L) - (asset?.currentEvent?.end
                ?: 0L),
            channelName = channel?.title ?: ""
        )
    )
}
