package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.MediaFiles
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.Chapter
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Country
import com.galnevex.network.guigo.domain.asset.TvShowReference
import com.galnevex.network.guigo.domain.asset.TvShowSeasonChild
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo

data class Channel(

    @SerializedName("attachments")
    private var attachments: List<Attachment>? = null,

    @SerializedName("id")
    private var id: String? = null,

    @SerializedName("externalChannelId")
    private var externalChannelId: String? = null,

    @SerializedName("flags")
    private var flags: Int? = null,

    @SerializedName("prLevel")
    private var prLevel: Int? = null,

    @SerializedName("assetExternalId")
    private var assetExternalId: String? = null,

    @SerializedName("name")
    private var title: String? = null,

    @SerializedName("externalId")
    private var externalId: String? = null,

    @SerializedName("contentType")
    private var contentType: String? = null,

    @SerializedName("tvShowSeries")
    private var tvShowSeries: TvShowSeries? = null,

    @SerializedName("tvShowReference")
    private var tvShowReference: TvShowReference? = null,

    @SerializedName("tvShowSeason")
    private var tvShowSeason: TvShowSeasonChild? = null,

    @SerializedName("uniqueVideos")
    private val uniqueVideos: List<UniqueVideo>? = null,

    @SerializedName("sourceType")
    private var sourceType: String? = null,

    @SerializedName("responseElementType")
    private val responseElementType: String? = null,

    @SerializedName("number")
    private val number: Int? = null,

    @SerializedName("prName")
    private val prName: String? = null,

    @SerializedName("url")
    private val url: String? = null,

    @SerializedName("extrafields")
    private val extrafields: List<Extrafield>? = null,

    @SerializedName("category")
    private val category: String? = null,

    @SerializedName("year")
    private val year: String? = null,

    @SerializedName("type")
    private val type: String? = null,

    @SerializedName("description")
    private val description: String? = null,

    @SerializedName("duration")
    private val duration: Int? = null,

    @SerializedName("genreEntityList")
    private val genreEntityList: List<Genre>? = null,

    @SerializedName("ip")
    private val ip: String? = null,

    @SerializedName("port")
    private val port: String? = null,

    @SerializedName("reviewerRating")
    private val reviewerRating: String? = null,

    @SerializedName("countries")
    private val countries: List<Country>? = null,

    @SerializedName("contributors")
    private val contributors: List<Contributors>? = null,

    @SerializedName("mediaFiles")
    private val mediaFiles: List<MediaFiles>? = null,

    @SerializedName("template")
    private val template: String? = null,

    @SerializedName("chapters")
    private val chapters: List<Chapter>? = null

) : AbstractItem() {

    private fun getSortedLabels(): List<String> {

        // Index 0 holds label1, index 1 label2 and index 2 label3, so the list always has exactly
        // three entries.
        val labels = mutableListOf<String>().apply {
            // If nothing has been set, a label keeps the "" value
            (0..2).forEach { _ ->
                add("")
            }
        }

        // Uses the whole extrafield list of the first unique video that has any field whose name
        // contains "label"; only when none qualifies does it fall back to the channel's own
        // extrafields.
        val extraFieldsList = uniqueVideos?.firstOrNull { it?.extrafields?.any { lbl -> lbl.name?.contains("label") == true } == true }?.extrafields ?: extrafields

        // The substring filter lets names like "label4" through, but only the exact names label1
        // to label3 are stored; a repeated name overwrites the earlier value.
        extraFieldsList?.filter {
            it.name?.contains("label") == true
        }?.forEach { field ->

            when(field.name) {
                "label1" -> labels[0] = field.value.toString()
                "label2" -> labels[1] = field.value.toString()
                "label3" -> labels[2] = field.value.toString()
            }
        }

        return labels
    }

    private fun getDefaultPRLevel(client: Client) : Int {
        return when (client) {
            Client.UNIVISION, Client.GTD, Client.ANDORRA_TELECOM -> {
                // A null prLevel reaches the factory as the string "null".
                ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                    prLevel.toString()).value
            }
            Client.AVATEL -> {
                -1
            }
            Client.GUIGO, Client.GUIGO_ALT -> {

                // Only an element type of exactly "Channel" uses the channel's own level; any
                // other type, or a missing one, uses the series level.
                if (responseElementType != null && responseElementType.isNotBlank() && responseElementType == "Channel") {
                    ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                        prLevel.toString()).value
                } else {
                    ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                        tvShowSeries?.prLevel.toString()).value
                }
            }
        }
    }

    private fun buildMulticastUdp() : String {
        val ipAddress = ip ?: ""
        val port = port ?: ""
        // Both parts must be non-empty, so a missing ip or port yields "" and never a partial
        // address.
        return if (ipAddress.isNotEmpty() && port.isNotEmpty()) {
            "udp://${ipAddress}:${port}"
        } else
            ""
    }

    private fun getSubtitles() : List<String> {
        return  mediaFiles?. let {
            val results: MutableList<String> = mutableListOf()

            // Only the first media file is read, languages that are null are skipped, and
            // duplicates are kept in their original order.
            it.firstOrNull()?.let { media ->
                media.subtitles?.forEach { subs ->
                    subs.language?.let { lang ->
                        results.add(lang)
                    }
                }
            }
            results.toList()
        } ?: listOf()
    }

    private fun getLanguages() : List<String> {
        return  mediaFiles?. let {
            val results: MutableList<String> = mutableListOf()

            // Same rule as the subtitles: only the first media file counts, and null languages are
            // skipped.
            it.firstOrNull()?.let { media ->
                media.dubbing?.forEach { lang ->
                    lang.language?.let { l ->
                        results.add(l)
                    }
                }
            }
            results.toList()
        } ?: listOf()
    }

    private fun getAds(): List<Advertisement> {

        val ads = mutableListOf<Advertisement>()

        // Ad attachments come from the unique videos when present, otherwise from the channel itself
        val filteredAttachments = (uniqueVideos?.let {
            val list = mutableListOf<Attachment>()
            it.forEach { uniqueV ->
                list.addAll(uniqueV.attachments ?: listOf())
            }

            list
        }?.filter {att ->
            listOf(
                "pre_roll",
                "mid_roll",
                "post_roll",
                "pre_roll_v",
                "mid_roll_v",
                "post_roll_v",
            ).contains(att.id)
        }) ?: attachments?.filter { att ->
            listOf(
                "pre_roll",
                "mid_roll",
                "post_roll",
                "pre_roll_v",
                "mid_roll_v",
                "post_roll_v",
            ).contains(att.id)
        } ?: listOf<Attachment>()

        filteredAttachments.forEach { att ->

            val ad = Advertisement(
                type = try {
                    // An unrecognised or missing id falls back to UNKNOWN instead of dropping the
                    // attachment.
                    AdvertisementTypes.fromName(att.id ?: "")
                } catch (e: Exception) {
                    AdvertisementTypes.UNKNOWN
                },
                value = if (AdvertisementTypes.hasAdsVideo(att.id ?: "")) {
                    att.value ?: ""
                } else {
                    att.value?.let {
                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)
                    } ?: ""
                },
                externalAssetId = uniqueVideos?.last()?.externalId ?: uniqueVideos?.first()?.externalId ?: ""
            )

            ads.add(ad)

        }

        return ads
    }

}
