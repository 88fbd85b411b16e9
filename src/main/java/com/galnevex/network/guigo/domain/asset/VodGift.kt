/*
 * Holds a gift record for a video-on-demand item, with every field nullable, and maps it into the
 * shared AssetVod model. Only the mapping reads the fields, and it turns missing text into empty
 * strings.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResources

data class VodGift(
    val canBeReplaced: Boolean?,
    val receiverName: String?,
    val rentalPeriod: Long?,
    val vendorId: String?,
    val videoId: String?,
    val creationDate: Long?,
    val buyerName: String?,
    val message: String?,
    val type: String?,
    val externalVideoId: String?,
    val replacementGiftVideoName: String?,
    val responseElementType: String?,
    val replacementGiftPrice: String?,
    val downloadPeriod: Long?,
    val deliveryMode: String?,
    val videoName: String?,
    val price: Double?,
    val downloadPeriodUnit: Long?,
    val id: String?,
    val rentalPeriodUnit: Long?,
    val expirationDate: Long?,
    val status: Long?
) {
    /**
     * Arguments are positional, so their order must follow AssetVod's constructor. Status is
     * always AssetStatus.GUEST. Only videoName, id, videoId, responseElementType, externalVideoId
     * and price are carried over. For example, a gift with a null videoName and a price of 4.99
     * gives an asset named "" with packagePrice 4.99.
     */
    fun toDomainAsset() = AssetVod(
        videoName ?: "",
        "",
        "",
        "",
        id,
        0,
        AssetStatus.GUEST,
        "VOD",
        "VOD",
        ImageResources(),
        VodInfo(
            "", emptyList(), 0, 0, "", "", responseElementType ?: "", "", 0, 0, "", "", "", "", 0L, 0L, 0, "", emptyList(), 0, "",
            VodType.DEFAULT, videoId ?: ""
        ),
        null,
        videoId,
        null,
        "",
        assetExternalId = externalVideoId ?: "",
        packagePrice = price
    )
}
