package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetProgramVod
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.network.guigo.domain.Client

data class UnifiedListResponse(
    @SerializedName("metadata") val metadata: Metadata,
    @SerializedName("response") val response: List<CatalogueItem>,
) {

    fun toDomain(
            client: Client,
    ): List<IAsset> {
        // The result has the same size and order as response, because each item yields exactly one
        // asset.
        return response.map { it ->
            when (it.getType()) {
                "TV_SHOW" -> {
                    // For TV shows, the year is parsed with toIntOrNull, so a non-numeric year
                    // such as "2019/20" falls through to the show's year and then to 0. Genre and
                    // subgenre are the first two genre entries: [Drama, Crime] gives "Drama" and
                    // "Crime", while a one-entry list leaves the subgenre empty.
                    AssetVod(
                        title = it.name,
                        url = "",
                        trailerId = "",
                        previewId = "",
                        id = it.tvShowSeason?.seriesExternalId ?: it.externalId ?: "",
                        prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(it.tvShowSeason?.prLevel ?: it.tvShow?.prLevel.toString()).value,
                        assetStatus = AssetStatus.GUEST,
                        typeAsset = "VOD",
                        subtype = "series",
                        imageResources = it.getImageResources(client),
                        vodInfo = VodInfo(
                            synopsis = it.tvShowSeason?.description ?: it.tvShow?.description ?: "",
                            cast = it.tvShow?.contributors?.map { "${it.firstName} ${it.lastName}" } ?: listOf(),
                            year = it.tvShowSeason?.year?.toIntOrNull() ?: it.tvShow?.year?.toIntOrNull() ?: 0,
                            rating = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(it.tvShowSeason?.prLevel ?: it.tvShow?.prLevel.toString()).value,
                            genre = it.tvShow?.genre?.getOrNull(0)?.name ?: "",
                            subgenre = it.tvShow?.genre?.getOrNull(1)?.name ?: "",
                        ),
                        originalId = it.tvShowSeason?.seriesExternalId ?: it.tvShow?.externalId.toString(),
                        prName = it.tvShowSeason?.prName ?: it.tvShow?.prName ?: it.prName,
                        assetExternalId = it.tvShowSeason?.seriesExternalId ?: it.tvShow?.externalId ?: it.assetExternalId.ifNullOrEmptyDefault(it.externalId ?: it.id.toString()),
                        boxBadgeTagsList = getSortedLabels(it)
                    )
                }
                "APP" -> {
                    // APP items take the same season-first fallbacks but get subtype "asset" and
                    // an empty VodInfo. Their id falls back to the numeric id string rather than
                    // externalId.
                    AssetVod(
                        title = it.name,
                        url = "",
                        trailerId = "",
                        previewId = "",
                        id = it.tvShowSeason?.seriesExternalId ?: it.id.toString(),
                        prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(it.tvShowSeason?.prLevel ?: it.tvShow?.prLevel.toString()).value,
                        assetStatus = AssetStatus.GUEST,
                        typeAsset = "VOD",
                        subtype = "asset",
                        imageResources = it.getImageResources(client),
                        vodInfo = VodInfo(),
                        originalId = it.tvShowSeason?.seriesExternalId ?: it.externalId.toString(),
                        prName = it.tvShowSeason?.prName ?: it.tvShow?.prName ?: it.prName,
                        assetExternalId = it.tvShowSeason?.seriesExternalId ?: it.assetExternalId.ifNullOrEmptyDefault(it.externalId ?: it.id.toString()),
                        boxBadgeTagsList = getSortedLabels(it)
                    )
                }
                "LIVE_CATCHUP" -> {
                    // Only the channel and program ids are read for catch-up items. Extrafield
                    // names are trimmed and compared case-insensitively, so " ChannelId " matches,
                    // and the first match wins. A missing field gives an empty string.
                    AssetProgramVod(channelId = it.extrafields.orEmpty().firstOrNull { extrafield ->
                        extrafield.name?.trim().equals(
                            "channelID", true
                        )
                    }?.value ?: "", id = it.extrafields.orEmpty().firstOrNull { extrafield ->
                        extrafield.name?.trim().equals("programID", true)
                    }?.value ?: "")
                }
                "FILTER" -> {
                    // FILTER items get a fixed parental level of 0 and use "FILTER" as both type
                    // and subtype. No VodInfo or badge labels are passed.
                    AssetVod(
                        title = it.name,
                        url = "",
                        trailerId = "",
                        previewId = "",
                        id = it.externalId,
                        prLevel = 0,
                        assetStatus = AssetStatus.GUEST,
                        typeAsset = "FILTER",
                        subtype = "FILTER",
                        imageResources = it.getImageResources(client),
                        assetExternalId = it.externalId ?: "",
                    )
                }
                else -> {
                    // An item is marked "MORE" only when an extrafield named exactly "type" has
                    // the value "more". Unlike the catch-up lookup, this name match is
                    // case-sensitive and untrimmed. Every other item here becomes "VOD".
                    AssetVod(
                        title = it.name,
                        url = "",
                        trailerId = "",
                        previewId = "",
                        id = it.tvShowSeason?.seriesExternalId ?: it.id.toString(),
                        prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(it.tvShowSeason?.prLevel ?: it.tvShow?.prLevel.toString()).value,
                        assetStatus = AssetStatus.GUEST,
                        typeAsset = if (it.extrafields.orEmpty().firstOrNull { it.name == "type" }?.value == "more") "MORE" else "VOD",
                        subtype = "asset",
                        imageResources = it.getImageResources(client),
                        vodInfo = VodInfo(),
                        originalId = it.tvShowSeason?.seriesExternalId ?: it.externalId.toString(),
                        prName = it.tvShowSeason?.prName ?: it.tvShow?.prName ?: it.prName,
                        assetExternalId = it.tvShowSeason?.seriesExternalId ?: it.assetExternalId.ifNullOrEmptyDefault(it.externalId ?: it.id.toString()),
                        boxBadgeTagsList = getSortedLabels(it),
                        externalId = it.externalId ?: "",
                    )
                }
            }
        }
    }

    /**
     * Always returns three slots: label1, label2 and label3 fill indices 0, 1 and 2.
     */
    private fun getSortedLabels(item: CatalogueItem): List<String> {
        // The list is pre-filled so that absent labels leave empty slots and positions never
        // shift. For example, only label2 = "NEW" gives ["", "NEW", ""].
        val labels = mutableListOf<String>("", "", "")
        // The contains filter is only a coarse pass. Names such as "label4" or "mylabel" get
        // through it, but the exact match below ignores them. If a name repeats, the later value
        // overwrites the earlier one.
        item.extrafields.orEmpty().filter { extrafield ->
            extrafield.name?.contains("label") == true
        }.forEach { extrafield ->
            when (extrafield.name) {
                "label1" -> {
                    labels[0] = extrafield.value.toString()
                }
                "label2" -> {
                    labels[1] = extrafield.value.toString()
                }
                "label3" -> {
                    labels[2] = extrafield.value.toString()
                }
            }
        }
        return labels
    }
}
