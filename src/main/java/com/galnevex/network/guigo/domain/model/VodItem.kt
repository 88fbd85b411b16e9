/*
 * Gson-mapped VOD catalog entry with its versions, poster and landscape images, and attachments.
 * contentId is read from the "bookmarkId" key and seriesId from "seriesOriginalId".
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class VodItem (
    @SerializedName("versions")
    val versions: List<VodVersions>,
    @SerializedName("bookmarkId")
    val contentId: String?,
    @SerializedName("seriesOriginalId")
    val seriesId: String?,
    @SerializedName("poster")
    val posterImage: VodImage?,
    @SerializedName("landscape")
    val landscapeImage: VodImage?,
    @SerializedName("title")
    val title: String,
    @SerializedName("originalId")
    val originalId: String,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("attachments")
    val attachments: List<Attachment>
)
