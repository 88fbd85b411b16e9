package com.galnevex.network.guigo.domain.asset

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.network.guigo.domain.model.Attachment

/**
 * Every property is nullable, so a missing JSON key leaves it null rather than failing here, and
 * the mapping below picks each fallback.
 */
data class VideoTicket(
    @SerializedName("template") val template: String?,
    @SerializedName("prLevel") val prLevel: Int?,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("assetExternalId") val assetExternalId: String?,
    @SerializedName("responseElementType") val responseElementType: String?,
    @SerializedName("attachment") val attachment: Attachment?,
    @SerializedName("deliveryMode") val deliveryMode: String?,
    @SerializedName("assetId") val assetId: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("prName") val prName: String?,
    @SerializedName("videoExternalId") val videoExternalId: String?,
    @SerializedName("downloadWindowEnd") val downloadWindowEnd: Double? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("status") val status: String?,
) {
    /**
     * Builds a VOD asset with guest status. For example, a template of "svod_service" gives
     * VodType.SVOD, while any other template, null included, gives VodType.TVOD.
     */
    fun toDomain(): IAsset {
        // Unnamed arguments in AssetVod and VodInfo are matched by position, so reordering two
        // values of the same type still compiles but fills the wrong fields. The vertical poster
        // URL is set only when the attachment id is exactly "VerticalImage"; otherwise it stays
        // empty.
        return AssetVod(
            title = name ?: "",
            url = "",
            trailerId = "",
            previewId = "",
            id = id ?: "",
            prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "VOD",
            subtype = responseElementType ?: "",
            imageResources = ImageResources(
                posterVerticalImage = attachment?.takeIf { it.id == "VerticalImage" }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: ""
            ),
            vodInfo = VodInfo(
                "",
                emptyList(),
                0,
                0,
                "",
                "",
                type ?: "",
                "",
                0,
                0,
                assetId ?: "",
                responseElementType ?: "",
                "",
                responseElementType ?: "",
                0L,
                0L,
                0,
                "",
                emptyList(),
                0,
                tvShowName = name ?: "",
                vodType = if (template == "svod_service") VodType.SVOD else VodType.TVOD,
                internalId = videoId ?: ""
            ),
            "",
            originalId = videoExternalId ?: "",
            positionBookmark = "0",
            prName = prName ?: "",
            false,
            0,
            -1,
            name ?: "",
            emptyList(),
            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
            assetExternalId = assetExternalId.toString(),
            reviewerRating = "",
            "",
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            false,
            ticketStatus = status,
            ticketDownloadWindowEnd = downloadWindowEnd,
            ticketDeliveryMode = deliveryMode
        )
    }
}
