/*
 * Picks the item to play for an asset and emits it: first a subscription-licensed VOD stream, then
 * a live stream, then the given playable item. collectTo drives this order. svodVodItem matches
 * the asset's secured videos against the user's service subscriptions and passes the matching
 * video's external id to licenseVodItem, which asks for a stream URL. All network calls go through
 * the shared LicenseRepositoryImpl, and each collectTo call emits one item or throws.
 */
package com.galnevex.network.guigo.dataSourceImpl

import android.util.Log
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.exceptions.LicenseNotFoundException
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SvodLicenseFlow(
    private val asset: IAsset?,
    private val playableItem: PlayableItem?,
    private val licenseRepository: LicenseRepositoryImpl,
) {
    suspend fun collectTo(collector: FlowCollector<PlayableItem>) {
        val svodItem = svodVodItem()
        if (svodItem != null) {
            collector.emit(svodItem)
            return
        }

        // liveInfo returns null when asset is null, so the live lookup only runs for the asset
        // branch.
        val info = liveInfo()
        val currentAsset = asset
        if (currentAsset != null) {
            collector.emit(liveItem(currentAsset = currentAsset, info = info))
        } else {
            // With no asset, the given playable item is emitted unchanged; if that is null too,
            // LicenseNotFoundException is thrown.
            collector.emit(playableItem ?: throw LicenseNotFoundException())
        }
    }

    private suspend fun svodVodItem(): VodPlayableItem? {
        // The nesting makes the external id win over idAsset, with the playable item's id
        // innermost and an empty string last.
        val assetId =
            asset?.assetExternalId.ifNullOrEmptyDefault(asset?.idAsset.ifNullOrEmptyDefault(playableItem?.id ?: ""))
        val aggregatedInfo = licenseRepository.subscriptionsApi.getAggregatedVideoInfo(assetId)
        // Keeps only secured videos that have at least one security group of type "Service".
        val filteredVideos = aggregatedInfo.response.uniqueVideos.mapNotNull { video ->
            if (video.isSecured) {
                if (video.securityGroups.any { it.type == "Service" }) {
                    video
                } else null
            } else null
        }
        // Takes the external ids of every security group on those videos, not only the "Service"
        // ones.
        val securityGroupExternalIds = filteredVideos.flatMap { it.securityGroups.map { sg -> sg.externalId } }
        Log.d("LOG_SVOD", "Services $securityGroupExternalIds")
        if (securityGroupExternalIds.isNotEmpty()) {
            val serviceSubs = licenseRepository.subscriptionsApi.getUserServiceSubscriptions()
            // The first subscription in response order whose external id appears in that list
            // decides the match.
            val matchingServiceExtId = serviceSubs.response.map { it.externalId }.find {
                securityGroupExternalIds.contains(it)
            }
            if (matchingServiceExtId != null) {
                // Searches all unique videos, not just the filtered ones. For example, with videos
                // A (group s1) and B (group s2) and a subscription to s2, B's external id is used.
                val matchingVideoExternalId = aggregatedInfo.response.uniqueVideos.firstOrNull {
                    it.securityGroups.any { group -> group.externalId == matchingServiceExtId }
                }?.externalId
                if (!matchingVideoExternalId.isNullOrEmpty()) {
                    return licenseVodItem(matchingVideoExternalId)
                }
            }
        }
        // Null tells collectTo to fall back to the live or given item.
        return null
    }

    private suspend fun licenseVodItem(videoId: String): VodPlayableItem? {
        val token = licenseRepository.channelsApi.getVodStreamToken(
            licenseRepository.clientConfigurationProvider.deviceType,
            videoId,
            null
        )
        val response = licenseRepository.licenseApi.getVodStreamURL(
            modelExternalId = licenseRepository.clientConfigurationProvider.deviceType,
            assetId = videoId,
            serialNumber = licenseRepository.clientConfigurationProvider.secureId,
            resume = (asset?.bookmarkPosition?.toIntOrNull() ?: 0) > 0,
        )
        if (response.response.url.isNullOrEmpty() &&
            response.response.playingUrl.isNullOrEmpty()
        ) {
            // The server message becomes the exception text, and it propagates out of collectTo.
            throw Exception(response.response.msg)
        }
        // Without an asset this returns null, and collectTo then falls back.
        return asset?.let {
            VodPlayableItem(
                _id = it.idAsset.ifNullOrEmptyDefault(
                    it.assetExternalId.ifNullOrEmptyDefault(
                        it.trailerId
                    )
                ),
                _title = it.titleAsset,
                _token = response.response.token.orEmpty(),
                _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl.orEmpty()) ?: "",
                _bookmarkPosition = it.bookmarkPosition?.toIntOrNull() ?: response.response.position ?: 0,
                _adBannerURL = it.images.adBannerImage,
                duration = it.duration?.toLongOrNull() ?: 0,
                isTrailer = it.trailerId.isNotEmpty(),
                isPreview = it.previewId.isNotEmpty(),
                _playerType = PlayerMediaType.OTT
            )
        }
    }

    private suspend fun liveInfo(): LiveInfo? {
        // first() suspends until the flow emits once and uses only that first value.
        return asset?.let { currentAsset -> licenseRepository.channelRepository.getLivePlayingInfo(currentAsset).first() }
    }

    /**
     * Token and URL become empty strings when info is null, and the rest comes from the asset.
     */
    private fun liveItem(
        currentAsset: IAsset,
        info: LiveInfo?,
    ): VodPlayableItem =
        VodPlayableItem(
            _id = currentAsset.idAsset.ifNullOrEmptyDefault(
                currentAsset.assetExternalId.ifNullOrEmptyDefault(
                    currentAsset.trailerId
                )
            ),
            _title = currentAsset.titleAsset,
            _token = info?.token ?: "",
            _url = info?.playingUrl ?: "",
            _bookmarkPosition = currentAsset.bookmarkPosition?.toIntOrNull() ?: info?.positionBookmark ?: 0,
            _adBannerURL = currentAsset.images.adBannerImage,
            duration = currentAsset.duration?.toLongOrNull() ?: 0,
            isTrailer = currentAsset.trailerId.isNotEmpty(),
            isPreview = currentAsset.previewId.isNotEmpty(),
            _playerType = PlayerMediaType.OTT
        )
}
