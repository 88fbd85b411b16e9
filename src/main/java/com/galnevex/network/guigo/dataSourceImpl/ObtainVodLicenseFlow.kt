/*
 * Turns a VOD asset into a playable item with a stream url and DRM token, and emits it into the
 * caller's flow collector. A downloaded asset is emitted straight from its stored fields.
 * Otherwise the asset's event id is checked against purchased TVOD entries, then against season
 * tickets for TV episodes. If neither applies, the work goes to the repository's SVOD license
 * flow. The repository supplies every API, preference and device value used here.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Holds the asset and playable item to resolve; either may be null, and a null asset means none of
 * the local emit branches produce anything.
 */
internal class ObtainVodLicenseFlow(
    private val asset: IAsset?,
    private val playableItem: PlayableItem?,
    private val repository: LicenseRepositoryImpl,
) {

    /**
     * Resolves the asset's license and emits into the collector at most once; it throws when a
     * chosen license response has neither url nor playingUrl.
     */
    suspend fun emitVodLicense(collector: FlowCollector<PlayableItem>) {
        // Computes the lookup id by passing idAsset, and then the playable item's id or an empty
        // string, as the defaults to ifNullOrEmptyDefault on assetExternalId.
        fun getEventId(): String = asset?.assetExternalId.ifNullOrEmptyDefault(
            asset?.idAsset.ifNullOrEmptyDefault(playableItem?.id ?: "")
        )

        // Downloaded content is played from its stored uri and DRM token
        if (asset?.downloadServerUri.isNullOrEmpty().not()) {
            // This branch is only reached with a non-null asset, because a null asset makes the
            // uri check true and so selects the else branch; no network call is made here.
            asset?.let {
                collector.emit(
                    VodPlayableItem(
                        _id = asset.idAsset.ifNullOrEmptyDefault(asset.assetExternalId.ifNullOrEmptyDefault(asset.trailerId)),
                        _title = asset.titleAsset,
                        _token = asset.drmToken,
                        _url = asset.uri,
                        _bookmarkPosition = asset.bookmarkPosition.let { it?.toIntOrNull() } ?: 0,
                        _adBannerURL = asset.images.adBannerImage,
                        duration = asset.duration?.toLongOrNull() ?: 0,
                        isTrailer = asset.trailerId.isNotEmpty(),
                        isPreview = asset.previewId.isNotEmpty(),
                        _playerType = PlayerMediaType.OTT,
                    )
                )
            }
        }
        else {
            // An empty event id matches only purchase entries whose assetExternalId is also empty.
            val eventId = getEventId()

            // Fetches every purchased TVOD and package entry and keeps only those for this event.
            val response = repository.subscriptionsApi.getPurchasedTVODAndPackages()
            val tvodSubscriptions = response
                .response.filter { it.assetExternalId == eventId }
                .toMutableList()

            // On a kids profile, entries rated above the stored parental level are dropped, so a
            // purchase can become unusable and fall through to the season or SVOD checks.
            if (repository.preferenceService.getIsKidsProfile()) {
                tvodSubscriptions.retainAll { it.prLevel <= repository.preferenceService.getParentalLevel() }
            }

            // Each remaining entry must be "active"; for example, one active and one expired entry
            // for the same event skips TVOD entirely.
            if (tvodSubscriptions.isNotEmpty() && tvodSubscriptions.all { it.status == "active" }) {
                // Requests the stream for the first entry's videoExternalId, throwing if it is
                // null. Resume is requested only when the bookmark parses to a positive int, so
                // "0" or "abc" gives false.
                val vodLicense = repository.licenseApi.getVodStreamURL(
                    modelExternalId = repository.clientConfigurationProvider.deviceType,
                    assetId = tvodSubscriptions.firstOrNull()?.videoExternalId
                        ?: throw NullPointerException(),
                    serialNumber = repository.clientConfigurationProvider.secureId,
                    resume = asset?.bookmarkPosition?.toIntOrNull()?.let { it > 0 }
                        ?: false
                )

                // Both url fields empty means the server refused, and its message becomes the
                // exception text.
                if (vodLicense.response.url.isNullOrEmpty() && vodLicense.response.playingUrl.isNullOrEmpty()) {
                    throw Exception(vodLicense.response.msg)
                }

                // The asset's parsed bookmark wins over the server position: "120" gives 120 even
                // if the server says 300. A missing bookmark uses the server position, else 0.
                asset?.let {
                    collector.emit(
                        VodPlayableItem(
                            _id = asset.idAsset.ifNullOrEmptyDefault(asset.assetExternalId.ifNullOrEmptyDefault(asset.trailerId)),
                            _title = asset.titleAsset,
                            _token = vodLicense.response.token.orEmpty(),
                            _url = vodLicense.response.url.ifNullOrEmptyDefault(vodLicense.response.playingUrl.orEmpty()),
                            _bookmarkPosition = asset.bookmarkPosition?.toIntOrNull() ?: vodLicense.response.position ?: 0,
                            _adBannerURL = asset.images.adBannerImage,
                            duration = asset.duration?.toLongOrNull() ?: 0,
                            isTrailer = asset.trailerId.isNotEmpty(),
                            isPreview = asset.previewId.isNotEmpty(),
                            _playerType = PlayerMediaType.OTT,
                            ads = asset.adsValue,
                            imageNextAd = asset.images.posterHorizontalImage.ifNullOrEmpty(asset.images.fullscreenImage),
                        )
                    )
                }
            }
            else {
                // Suspends until the channel flow emits its first value for this event id.
                val assetChannel = repository.infoDataSource.getChannel(eventId).first()
                // Only an AssetVod with a non-empty seasonId counts as a TV episode.
                val isEpisodeTvShow = assetChannel is AssetVod && assetChannel.vodInfo.seasonId.isNotEmpty()

                if (isEpisodeTvShow) {
                    // One valid season ticket is enough to request the episode stream.
                    val seasonTicketList = repository.subscriptionsApi.getSeasonTicketList((assetChannel as AssetVod).vodInfo.seasonId).response
                    if (seasonTicketList.any { it.isValid() }) {

                        val aggregatedVideo = repository.subscriptionsApi.getAggregatedVideoInfo(eventId).response
                        // Uses the first unsecured unique video's externalId, falling back to the
                        // event id when there is none.
                        val unique = aggregatedVideo.uniqueVideos.filter { it.isSecured.not() }.map { it.externalId }.firstOrNull() ?: eventId
                        val isSvod = repository.licenseApi.getTVEpisodeStreamUrl(
                            videoExternalId = unique,
                            serialNumber = repository.clientConfigurationProvider.secureId,
                        )

                        // Both url fields empty means the server refused, and its message becomes
                        // the exception text.
                        if (isSvod.response.url.isNullOrEmpty() && isSvod.response.playingUrl.isNullOrEmpty()) {
                            throw Exception(isSvod.response.msg)
                        }

                        // With a null asset, nothing is emitted here and the return is skipped, so
                        // control still reaches the SVOD fallback below.
                        asset?.let {
                            collector.emit(
                                VodPlayableItem(
                                    _id = asset.idAsset.ifNullOrEmptyDefault(asset.assetExternalId.ifNullOrEmptyDefault(asset.trailerId)),
                                    _title = asset.titleAsset,
                                    _token = isSvod.response.token.orEmpty(),
                                    _url = isSvod.response.url.ifNullOrEmptyDefault(isSvod.response.playingUrl.orEmpty()),
                                    _bookmarkPosition = asset.bookmarkPosition?.toIntOrNull() ?: isSvod.response.position ?: 0,
                                    _adBannerURL = asset.images.adBannerImage,
                                    duration = asset.duration?.toLongOrNull() ?: 0,
                                    isTrailer = asset.trailerId.isNotEmpty(),
                                    isPreview = asset.previewId.isNotEmpty(),
                                    _playerType = PlayerMediaType.OTT,
                                )
                            )
                            // Returning here keeps the SVOD fallback from emitting a second item.
                            return
                        }
                    }
                }

                // Otherwise fall back to the SVOD license
                repository.trySvodLicense(asset, playableItem)
                    .collect { collector.emit(it) }
            }
        }
    }

}
