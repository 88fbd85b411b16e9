/*
 * Holds one catalogue entry decoded from JSON by Gson, with each property tied to its JSON key
 * through SerializedName.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.network.guigo.domain.asset.TvShowSeason

/**
 * Only prName, externalId, assetExternalId and tvShowSeason are var, so those four can be
 * reassigned after decoding, while the rest stay fixed once the object is built.
 */
data class CatalogueItem(
    @SerializedName(value = "tvShowSeries") val tvShow: TvShowSeries?,
    @SerializedName(value = "template") val template: String?,
    @SerializedName(value = "id") val id: Int,
    @SerializedName(value = "prName") var prName: String?,
    @SerializedName(value = "externalId") var externalId: String?,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "attachments") val attachments: List<Attachment>,
    @SerializedName(value = "extrafields") val extrafields: List<Extrafield>,
    @SerializedName(value = "assetExternalId") var assetExternalId: String?,
    @SerializedName(value = "tvShowSeason") var tvShowSeason: TvShowSeason?
)
