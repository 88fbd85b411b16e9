/*
 * Builds a VOD playable item for an asset's trailer. It asks the channels API for trailer info by
 * trailer id and device type, then emits one OTT item. The item's token and URL come from that
 * response, and its other fields come from the asset.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

internal fun LicenseRepositoryImpl.obtainTrailerLicenseFlow(asset: IAsset?): Flow<PlayableItem> =
    flow {
        // A null asset completes the flow without emitting anything.
        if (asset == null) return@flow
        val trailerResponse = channelsApi.getTrailerInfo(
            external_id = asset.trailerId,
            model_external_id = clientConfigurationProvider.deviceType
        ).response
        // The id uses the response id, otherwise falling back through idAsset, assetExternalId and
        // trailerId via ifNullOrEmptyDefault. Bookmark and duration strings that don't parse
        // become zero.
        emit(
            VodPlayableItem(
                _id = trailerResponse?.id
                    ?: asset.idAsset.ifNullOrEmptyDefault(
                        asset.assetExternalId.ifNullOrEmptyDefault(
                            asset.trailerId
                        )
                    ),
                _title = asset.titleAsset,
                _token = trailerResponse?.token ?: "",
                _url = trailerResponse?.url ?: "",
                _bookmarkPosition = asset.bookmarkPosition?.toIntOrNull() ?: 0,
                _adBannerURL = asset.images.adBannerImage,
                duration = asset.duration?.toLongOrNull() ?: 0,
                isTrailer = asset.trailerId.isNotEmpty(),
                isPreview = asset.previewId.isNotEmpty(),
                _playerType = PlayerMediaType.OTT
            )
        )
    }
