/*
 * Holds one video card parsed from JSON through Gson's SerializedName keys, and turns it into the
 * shared AssetPackage model. Every field is optional and mutable. The conversion replaces each
 * missing value with an empty string, zero or an empty list. It fills the AssetPackage slots the
 * card has no data for with fixed defaults.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType

/**
 * Gson fills each property from the JSON key named in its SerializedName. An absent key leaves the
 * property at its default, which is null for every property except categoriesExternalIds, which
 * starts as an empty list.
 */
data class VideoCard(

    @SerializedName("originalPrice")
    var originalPrice: String? = null,

    @SerializedName("rentalPeriod")
    var rentalPeriod: String? = null,

    @SerializedName("limitOrderingOnlyOnce")
    var limitOrderingOnlyOnce: Boolean? = null,

    @SerializedName("externalId")
    var externalId: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("estOriginalPrice")
    var estOriginalPrice: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("responseElementType")
    var responseElementType: String? = null,

    @SerializedName("numVideos")
    var numVideos: Int? = null,

    @SerializedName("estPrice")
    var estPrice: Float? = null,

    @SerializedName("downloadPeriod")
    var downloadPeriod: String? = null,

    @SerializedName("deliveryMode")
    var deliveryMode: String? = null,

    @SerializedName("price")
    var price: Float? = null,

    @SerializedName("downloadPeriodUnit")
    var downloadPeriodUnit: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("windowEnd")
    var windowEnd: String? = null,

    @SerializedName("categoriesExternalIds")
    var categoriesExternalIds: ArrayList<String> = arrayListOf(),

    @SerializedName("activationDate")
    var activationDate: String? = null,

    @SerializedName("inactivationDate")
    var inactivationDate: String? = null,

    @SerializedName("categoryId")
    var categoryId: String? = null,

    @SerializedName("rentalPeriodUnit")
    var rentalPeriodUnit: Int? = null

    ) {
    // Builds a folder-style AssetPackage at the given index, with guest status, a watch-now button
    // and the default VOD type. It expects categoriesExternalIds to hold at least one entry,
    // because first() throws NoSuchElementException on an empty list; both the first entry and the
    // whole list are passed on.
    fun toDomainAsset(index: Int): AssetPackage {
        // Numbers held as text are parsed leniently: activationDate "1700" becomes 1700L but
        // "soon" becomes 0L, and duration "90" becomes 90 while "1h" becomes 0. A null price stays
        // null, while 2.5f widens to 2.5. The id fills two slots, and numVideos falls back to 0.
        return AssetPackage(
            name ?: "",
            "",
            "",
            "",
            id,
            0,
            AssetStatus.GUEST,
            "FOLDER",
            "FOLDER",
            ImageResources(),
            VodInfo(
                description ?: "",
                emptyList(),
                0,
                0,
                "",
                "",
                "VOD",
                "",
                0,
                0,
                "",
                "",
                "",
                responseElementType ?: "",
                activationDate?.toLongOrNull() ?: 0L,
                inactivationDate?.toLongOrNull() ?: 0L,
                0,
                "",
                emptyList(),
                duration?.toIntOrNull() ?: 0,
                "",
                VodType.DEFAULT,
                "",
                ""
            ),
            "",
            id,
            "",
            "",
            false,
            0,
            -1,
            "",
            null,
            InfoPageButtonType.WATCH_NOW,
            externalId ?: "",
            "",
            "",
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            false,
            categoriesExternalIds.first(),
            price?.toDouble(),
            index,
            emptyList(),
            false,
            "",
            numVideos ?: 0,
            categoriesExternalIds
        )
    }
}
