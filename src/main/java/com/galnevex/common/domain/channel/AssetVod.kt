/*
 * Models one video-on-demand asset and presents it through the IAsset contract, so the same item
 * can be used wherever IAsset is expected. Most overridden members either return one constructor
 * property or read a field of the nested vodInfo. The members for live channels and start-over
 * return fixed empty, zero, null or false values. equals and hashCode are written by hand over the
 * same list of constructor properties, so the two must be changed together. Instances come from
 * the primary constructor, from a no-argument constructor that fills in empty values, or from a
 * companion factory that builds a placeholder of type "MORE".
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.TextTransform
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable

/**
 * Most properties are var, so the IAsset setters below write straight into them. reviewerRating
 * and packagePrice are private and are read only through getReviewerRating and price.
 */
data class AssetVod(
    var title: String,
    var url: String,
    override val trailerId: String,
    override val previewId: String,
    override  var id: String?,
    var prLevel: Int,
    var assetStatus: AssetStatus,
    var typeAsset: String="VOD",
    var subtype: String?="",
    var imageResources: ImageResources,
    var vodInfo: VodInfo =VodInfo(),
    var token: String?="",
    var originalId: String? = "",
    var positionBookmark: String?="",
    var prName: String?="",
    var isnPvr: Boolean =false,
    var guardTimeUI: Int=0,
    var episodeNumber: Int=-1,
    var episodeTitle: String?="",
    var productSuscriptions: List<String>?= emptyList(),
    override var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
    override var assetExternalId: String="",
    private var reviewerRating: String="",
    var contributors: String="",
    var directors: List<String> = emptyList(),
    var actors: List<String> = emptyList(),
    override val countries: List<String> = emptyList(),
    override val subtitles: List<String> = emptyList(),
    override val languages: List<String> = emptyList(),
    override val isAdult: Boolean = false,
    override val pageID: String? =null,
    private val packagePrice: Double? =null,
    var packageRowName: String? =null,
    var boxBadgeTagsList: List<String> = emptyList(),
    var promotionType: String="",
    var promotionLink: String="",
    var externalId: String? =null,
    var ads: List<Advertisement>  = emptyList(),
    var entityType: String="",

    var ticketStatus: String? = null,
    var ticketDownloadWindowEnd: Double? = 0.0,
    var ticketDeliveryMode: String? = "",
    var downloadServerUrl: String? = null

    ) : AbstractItem(), IAsset,
    Serializable {
    // A null id reads back as "", so callers of idAsset never see null. Setting it writes id, so
    // both names always show the same value.
    override var idAsset: String
        get() = id
            ?: ""
        set(value) {
            id= value
        }

    override val titleAsset: String
        get() = title
    override val synopsisAsset: String
        get() = vodInfo.synopsis
    // This holds no state of its own: reading and writing go through imageResources.
    override var images: ImageResources
        get() = imageResources
        set(value) {
            imageResources = value
         }
    override val cast: String
        get() = vodInfo.formattedCast
    override val creators: String
        get() = vodInfo.formattedCreators
    // uri and url are one value, and toLiveInfo also reads url, so setting uri changes the
    // LiveInfo built afterwards.
    override var uri: String
        get() = url
        set(value) {url= value }
    override val status: AssetStatus
        get() = assetStatus
    override val prname: String?
        get() = prName
    override val prlevel: Int
        get() = prLevel

    // The level goes into vodInfo.rating, not into prLevel. Because of that, prlevel keeps its
    // constructor value after this call.
    override fun setLevel(level: Int) {
        vodInfo.rating= level
    }

    override val originAsset: String
        get() = vodInfo.origin
    override val originTypeAsset: String
        get() = vodInfo.originType
    // The result always ends with a trailing separator. For example, subgenre "drama" and year
    // 1999 give the transformed subgenre followed by " | 1999 | ".
    override val extraInfo: String
        get() = TextTransform.textTransform(vodInfo.subgenre) + " | " + vodInfo.year + " | "
    override var type: String
        get() = typeAsset
        set(value) {
            typeAsset = value
        }
    override val subType: String?
        get() = subtype
    override val serieIDAsset: String
        get() = assetExternalId
    override val startDate: Long?
        get() =vodInfo.eventStart
    override val endDate: Long?
        get() =vodInfo.eventEnd
    // A null token reads as "", and the setter stores a non-null string back into token.
    override var drmToken: String
        get() = token
            ?: ""
        set(value) {
            token= value
        }
    // This reads and writes positionBookmark directly, so null passes through both ways.
    override var bookmarkPosition: String?
        get() = positionBookmark
        set(value) {
            positionBookmark= value
        }
    override val bookmarkId: String
        get() = vodInfo.bookmarkId
    override val guardTime: Int
        get() = guardTimeUI

    // guardTime reads the field written here, so a new value shows up on the next read.
    override fun setGuardTimeUIPosition(newValue: Int) {
        guardTimeUI = newValue
    }

    override val playerMediaType: PlayerMediaType
        get() =PlayerMediaType.NONE

    override fun getReviewerRating(): String = reviewerRating

    // A null argument is ignored and the previous rating is kept. This means getReviewerRating
    // never returns null.
    override fun setReviewerRating(value: String?) {
        if (value != null) {
            reviewerRating = value
        }
    }

    // Start-over is not supported here: this returns "" and setNewStartOverUrl drops its argument.
    override fun defaultStartOverUrl(): String {
       return ""
    }

    override val contributorsList: String
        get() =contributors
    // The fallback is taken only when directors is empty. A list of [""] counts as non-empty and
    // is returned as it is. The same rule applies to actorsList with vodInfo.cast.
    override val directorsList: List<String>
        get() = if(directors.isEmpty()) vodInfo.creators else directors
    override val actorsList: List<String>
        get() =  if(actors.isEmpty()) vodInfo.cast else actors
    override val year: Int
        get() =vodInfo.year
    // This always holds exactly two entries, genre then subgenre, even when either of them is
    // blank.
    override val genres: List<String>
        get() =  listOf(vodInfo.genre,vodInfo.subgenre)
    // The string form of vodInfo.duration is passed through with no formatting.
    override val duration: String
        get() = vodInfo.duration.toString()
    override val vodType: VodType
        get() = vodInfo.vodType

    override val price: Double?
        get() =packagePrice
    override val rowName: String?
        get() =packageRowName
    override val boxBadgeTags: List<String>
        get() = boxBadgeTagsList
    override val introPosition: Pair<String, String>
        get() = vodInfo.introPosition
    override val creditsPosition: String
        get()  = vodInfo.creditsPosition
    override val promotionTypeValue: String
        get() =promotionType
    override val promotionLinkValue: String
        get() =  promotionLink
    override val adsValue: List<Advertisement>
        get() =ads
    override val VODDefinition: String
        get() = vodInfo.definition
    override val seasonIDAsset: String
        get() =vodInfo.seasonId
    override val seasonCount: Int?
        get() = vodInfo.season
    override val hasTrailer: Boolean?
        get() = vodInfo.hasTrailer
    override val searchEntityType: String
        get() = entityType
    override val idSerie: String
        get() = vodInfo.seriesId
    override val hasPreview: Boolean?
        get() =vodInfo.hasPreview

    // Only url is carried over, so every other field of this asset is dropped in the LiveInfo.
    fun toLiveInfo(): LiveInfo {
        return LiveInfo(url)
    }

    override fun setNewStartOverUrl(url: String) {

    }

    override val assetTicketStatus: String?
        get() = ticketStatus
    override val assetTicketDownloadWindowEnd: Double?
        get() = ticketDownloadWindowEnd
    override val assetTicketDeliveryMode: String?
        get() = ticketDeliveryMode
    override val downloadServerUri: String?
        get() = downloadServerUrl

    // The members from here to nameEpisodeAsset belong to live channels and give fixed values:
    // null programs, empty strings, zero numbers and false for pay-per-view. setProgram ignores
    // its argument, so currentEvent and program stay null afterwards.
    override val currentEvent: Program?
        get() = null
    override val category: String
        get() = ""
    override val program: Program?
        get() = null

    override val isPayPerView: Boolean
        get() = false

    override val dial: Int
        get() = 0
    override val displayNumber: Int
        get() = 0
    override fun setProgram(program: Program) {
    }
    override val multicastUdp: String
        get() = ""
    override val startTime: String
        get() = ""
    override val endTime: String
        get() = ""
    override val formattedStartAndEnd: String
        get() = ""
    override fun startOverUrl(): String =""
    override fun startOverTime(): Int =0
    override val progressPercentage: Int
        get() = 0
    // The numbers are not padded. For example, season 2 and episode 5 give the pair ("S2", "E5").
    val currentSeasonEpisode: Pair<String, String>
        get() = Pair("S" + vodInfo.season, "E" + vodInfo.episode)
    override val nameEpisodeAsset: String
      get() = ""

    // Every constructor property is compared, including the private reviewerRating and
    // packagePrice. Two assets that differ only in a bookmark or token are therefore not equal.
    // Any new constructor property must be added here and in hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetVod) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (trailerId != other.trailerId) return false
        if (previewId != other.previewId) return false
        if (id != other.id) return false
        if (prLevel != other.prLevel) return false
        if (assetStatus != other.assetStatus) return false
        if (typeAsset != other.typeAsset) return false
        if (subtype != other.subtype) return false
        if (imageResources != other.imageResources) return false
        if (vodInfo != other.vodInfo) return false
        if (token != other.token) return false
        if (originalId != other.originalId) return false
        if (positionBookmark != other.positionBookmark) return false
        if (prName != other.prName) return false
        if (isnPvr != other.isnPvr) return false
        if (guardTimeUI != other.guardTimeUI) return false
        if (episodeNumber != other.episodeNumber) return false
        if (episodeTitle != other.episodeTitle) return false
        if (productSuscriptions != other.productSuscriptions) return false
        if (infoPageButtonType != other.infoPageButtonType) return false
        if (assetExternalId != other.assetExternalId) return false
        if (reviewerRating != other.reviewerRating) return false
        if (contributors != other.contributors) return false
        if (directors != other.directors) return false
        if (actors != other.actors) return false
        if (countries != other.countries) return false
        if (subtitles != other.subtitles) return false
        if (languages != other.languages) return false
        if (isAdult != other.isAdult) return false
        if (pageID != other.pageID) return false
        if (packagePrice != other.packagePrice) return false
        if (packageRowName != other.packageRowName) return false
        if (boxBadgeTagsList != other.boxBadgeTagsList) return false
        if (promotionType != other.promotionType) return false
        if (promotionLink != other.promotionLink) return false
        if (externalId != other.externalId) return false
        if (ads != other.ads) return false
        if (entityType != other.entityType) return false
        if (ticketStatus != other.ticketStatus) return false
        if (ticketDownloadWindowEnd != other.ticketDownloadWindowEnd) return false
        if (ticketDeliveryMode != other.ticketDeliveryMode) return false
        if (downloadServerUrl != other.downloadServerUrl) return false

        return true
    }

    // This folds the same properties in the same order with multiplier 31, and a nullable property
    // that is null adds 0. For example, if title hashes to 7 and url to 3, the running value is 31
    // * 7 + 3 = 220 before trailerId is added. The properties are mutable, so changing one after
    // the asset is stored in a hash-based collection changes its hash code.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + trailerId.hashCode()
        result = 31 * result + previewId.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + prLevel
        result = 31 * result + assetStatus.hashCode()
        result = 31 * result + typeAsset.hashCode()
        result = 31 * result + (subtype?.hashCode() ?: 0)
        result = 31 * result + imageResources.hashCode()
        result = 31 * result + vodInfo.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (originalId?.hashCode() ?: 0)
        result = 31 * result + (positionBookmark?.hashCode() ?: 0)
        result = 31 * result + (prName?.hashCode() ?: 0)
        result = 31 * result + isnPvr.hashCode()
        result = 31 * result + guardTimeUI
        result = 31 * result + episodeNumber
        result = 31 * result + (episodeTitle?.hashCode() ?: 0)
        result = 31 * result + (productSuscriptions?.hashCode() ?: 0)
        result = 31 * result + infoPageButtonType.hashCode()
        result = 31 * result + assetExternalId.hashCode()
        result = 31 * result + reviewerRating.hashCode()
        result = 31 * result + contributors.hashCode()
        result = 31 * result + directors.hashCode()
        result = 31 * result + actors.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + languages.hashCode()
        result = 31 * result + isAdult.hashCode()
        result = 31 * result + (pageID?.hashCode() ?: 0)
        result = 31 * result + (packagePrice?.hashCode() ?: 0)
        result = 31 * result + (packageRowName?.hashCode() ?: 0)
        result = 31 * result + boxBadgeTagsList.hashCode()
        result = 31 * result + promotionType.hashCode()
        result = 31 * result + promotionLink.hashCode()
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + ads.hashCode()
        result = 31 * result + entityType.hashCode()
        result = 31 * result + (ticketStatus?.hashCode() ?: 0)
        result = 31 * result + (ticketDownloadWindowEnd?.hashCode() ?: 0)
        result = 31 * result + (ticketDeliveryMode?.hashCode() ?: 0)
        result = 31 * result + (downloadServerUrl?.hashCode() ?: 0)
        return result
    }

    // The arguments are positional: id gets "", prLevel 0, status GUEST, type "VOD", and token,
    // originalId and positionBookmark get "". Every later property keeps its default, so the
    // result is never equal to an asset built with any non-default value.
    constructor() : this("","","","","",0, AssetStatus.GUEST,"VOD","",ImageResources(),
        VodInfo(),"","","")

    companion object {
        // This builds a placeholder asset whose type is "MORE". Only the given id, origin and
        // origin type are set, and every other property is empty, zero or default.
        fun buildAddMoreItemsAsset(id: String, origin: String, originType: String): AssetVod {
            // The positional arguments must line up with the primary constructor: the fifth one is
            // id and the eighth is the type. Origin and origin type reach the asset only through
            // vodInfo, which is where originAsset and originTypeAsset read them.
            return AssetVod(
                "",
                "",  "", "", id,0, AssetStatus.GUEST,
                "MORE",  "",ImageResources(),VodInfo(origin = origin, originType = originType)
            )

        }
    }

}
