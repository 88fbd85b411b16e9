/*
 * Holds one channel entry as Gson decodes it from JSON. Each constructor property is bound to a
 * wire key through its SerializedName annotation, so a Kotlin name can differ from its key, as
 * title does with "name". Nested objects and lists map onto the imported asset and channel types,
 * and the class extends AbstractItem.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.channel.MediaFiles
import com.galnevex.network.guigo.domain.asset.Chapter
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Country
import com.galnevex.network.guigo.domain.asset.TvShowReference
import com.galnevex.network.guigo.domain.asset.TvShowSeasonChild
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo

/**
 * Every property is nullable, so a key that is absent or null in the JSON leaves that property
 * null, and callers must check before use. Properties declared with var can be reassigned after
 * parsing, while the val ones keep the values that were read. Changing an annotation string
 * changes the JSON key that is read and written, but renaming a property alone does not.
 */
data class Channel(
    @SerializedName("attachments") var attachments: List<Attachment>?,
    @SerializedName("id") var id: String?,
    @SerializedName("externalChannelId") var externalChannelId: String?,
    @SerializedName("flags") var flags: Int?,
    @SerializedName("prLevel") var prLevel: Int?,
    @SerializedName("assetExternalId") var assetExternalId: String?,
    @SerializedName("name") var title: String?,
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("tvShowSeries") var tvShowSeries: TvShowSeries?,
    @SerializedName("tvShowReference") var tvShowReference: TvShowReference?,
    @SerializedName("tvShowSeason") var tvShowSeason: TvShowSeasonChild?,
    @SerializedName("uniqueVideos") val uniqueVideos: List<UniqueVideo>?,
    @SerializedName("sourceType") var sourceType: String?,

    @SerializedName("responseElementType") val responseElementType: String?,
    @SerializedName("number") val number: Int?,
    @SerializedName("prName") val prName: String?,
    @SerializedName("url") val url: String?,

    @SerializedName("extrafields") val extrafields: List<Extrafield>?,
    @SerializedName("category") val category: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Int?,

    @SerializedName("genreEntityList") val genreEntityList: List<Genre>?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("port") val port: String?,

    @SerializedName("reviewerRating") val reviewerRating: String?,
    @SerializedName("countries") val countries: List<Country>?,
    @SerializedName("contributors") val contributors: List<Contributors>?,
    @SerializedName("mediaFiles") val mediaFiles: List<MediaFiles>?,
    @SerializedName("template") val template: String?,
    @SerializedName("chapters") val chapters: List<Chapter>?,
) : AbstractItem()
