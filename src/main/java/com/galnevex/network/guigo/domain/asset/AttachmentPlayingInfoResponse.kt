package com.galnevex.network.guigo.domain.asset

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResources

data class AttachmentPlayingInfoResponse(
    @SerializedName("protocol")
    val protocol: String?,
    @SerializedName("filename")
    val filename: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("token")
    val token: String?,
){
    /**
     * Builds an AssetVod with guest status, parental level 0 and type "VOD"; for example, a null
     * filename yields an empty title.
     */
    fun toDomain(): IAsset {
        return AssetVod(
            title = filename ?: "",
            url = url ?: "",
            trailerId = "",
            previewId = "",
            id = id ?: "",
            prLevel = 0,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "VOD",
            subtype = "",
            imageResources = ImageResources(),
            vodInfo = VodInfo(),
            token = token ?: "",
        )
    }
}
