/*
 * Bookmarked content item as parsed by Gson, where every field is nullable, so absent keys stay
 * null. Episode, season and series numbers arrive as strings rather than numbers, and the item and
 * its series each carry their own image list.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BookmarkGetResponseContent(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("episodeNumber")
    val episodeNumber: String?,
    @SerializedName("seasonName")
    val seasonName: String?,
    @SerializedName("seasonNumber")
    val seasonNumber: String?,
    @SerializedName("seriesName")
    val seriesName: String?,
    @SerializedName("seriesId")
    val seriesId: String?,
    @SerializedName("images")
    val images: List<BookmarkImagePath>?,
    @SerializedName("seriesImages")
    val seriesImages: List<BookmarkImagePath>?,
)
