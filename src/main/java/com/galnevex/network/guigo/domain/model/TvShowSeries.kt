/*
 * Models a TV series read by Gson from the JSON keys named in @SerializedName, and derives three
 * image values from its attachments. Each getter takes the first attachment with a fixed id and
 * passes its value with a fixed width and height to ImageResolutionConstants.getImageUrl.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Genre

data class TvShowSeries(
    @SerializedName("attachments")
    val attachments: List<Attachment>,

    @SerializedName("name")
    val name: String,

    @SerializedName("externalId")
    val externalId: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("year")
    val year: String?,

    @SerializedName("prName")
    val prName: String?,

    @SerializedName("prLevel")
    val prLevel: Int?,

    @SerializedName("genres")
    val genre: List<Genre>?,

    @SerializedName("contributors")
    val contributors: List<Contributors>?
) {

    val landscapeImage: String? get() {
        // With no "HorizontalImage" attachment, or a null value on it, the getter returns null;
        // later matches are ignored.
        val attachment = attachments?.firstOrNull { it.id == "HorizontalImage" }
        return attachment?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920 ,1080) }
    }

    /**
     * Recomputed on each access, as it has no backing field.
     */
    val posterImage: String? get() {
        val attachment = attachments?.firstOrNull { it.id == "VerticalImage" }
        return attachment?.value?.let { ImageResolutionConstants.getImageUrl(it, 220 ,330) }
    }

    val carouselImage: String? get() {
        val attachment = attachments?.firstOrNull { it.id == "long_banner" }
        return attachment?.value?.let { ImageResolutionConstants.getImageUrl(it, 1280 ,654) }
    }
}
