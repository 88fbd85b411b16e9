package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.ImageResolutionConstants.getImageUrl
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment

/**
 * A season of a TV show, as GetVideoTvShowSeasonList and unified lists return it.
 */
data class TvShowSeason(
    val externalId: String?,
    val name: String?,
    val attachments: List<Attachment>?,
    val description: String?,
    val year: String?,
    val prName: String?,
    val prLevel: String?,
    val seriesExternalId: String?
) {
    /**
     * Every result is a GUEST "VOD" element marked "SEASON"; its posters come from the
     * "VerticalImage" and "HorizontalImage" attachments. client is not used for seasons.
     */
    fun toDomain(client: Client): AbstractMediaElement = AbstractMediaElement(
        id = externalId,
        title = name ?: "",
        url = null,
        trailerId = null,
        previewId = null,
        imageResources = ImageResources(
            posterVerticalImage = image("VerticalImage", 220, 330),
            posterHorizontalImage = image("HorizontalImage", 580, 300)
        ),
        currentEvent = null,
        events = emptyList(),
        prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
        prName = prName,
        assetStatus = AssetStatus.GUEST,
        typeAsset = "VOD",
        startOverUrl = "",
        catchUpUrl = "",
        startOverWindow = 0,
        subtype = "SEASON",
        vodInfo = VodInfo(
            synopsis = description ?: "",
            year = year?.toIntOrNull() ?: 0,
            seriesId = seriesExternalId ?: "",
            seasonId = externalId ?: ""
        ),
        channelData = ChannelData(),
        externalAssetId = externalId ?: ""
    )

    // The first attachment with that name gives the URL; none gives "".
    private fun image(name: String, width: Int, height: Int): String =
        attachments?.firstOrNull { it.id == name }?.value?.let { getImageUrl(it, width, height) } ?: ""
}
