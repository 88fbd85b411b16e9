/*
 * Wraps a subscription package as an IAsset, mostly by forwarding interface members to its own
 * constructor fields or to the nested VodInfo. Synopsis, cast, creators, rating, origin, year,
 * dates, genres and duration are all read from vodInfo, so replacing or editing vodInfo changes
 * all of them together. Some interface setters write back into the constructor fields: idAsset
 * into id, uri into url, drmToken into token, and setLevel into vodInfo.rating. The channel,
 * program and start-over members return fixed empty, zero or null values.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.TextTransform
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable

/**
 * Every field except id and imageResources has a default, so callers must supply those two or use
 * the no-argument constructor.
 */
data class AssetPackage(
    var title: String = "",
    var url: String = "",
    override var trailerId: String = "",
    override var previewId: String = "",
    override var id: String?,
    var prLevel: Int = 0,
    var assetStatus: AssetStatus = AssetStatus.GUEST,
    var typeAsset: String = "SUBSCRIPTION",
    var subtype: String? = "",
    var imageResources: ImageResources,
    var vodInfo: VodInfo = VodInfo(),
    var token: String? = "",
    var originalId: String? = "",
    var positionBookmark: String? = "",
    var prName: String? = "",
    var isnPvr: Boolean = false,
    var guardTimeUI: Int = 0,
    var episodeNumber: Int = -1,
    var episodeTitle: String? = "",
    var productSuscriptions: List<String>? = emptyList(),
    override var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
    override var assetExternalId: String = "",
    private var reviewerRating: String = "",
    private var contributors: String = "",
    private var directors: List<String> = emptyList(),
    private var actors: List<String> = emptyList(),
    override var countries: List<String> = emptyList(),
    override var subtitles: List<String> = emptyList(),
    override var languages: List<String> = emptyList(),
    override var isAdult: Boolean = false,
    override var pageID: String? = null,
    private val packagePrice: Double? = null,
    override val position: Int? = null,
    var boxBadgeTagsList: List<String> = emptyList(),
    private val isIncludedInServicePlan: Boolean = false,
    val subscription: String = "",
    private val contentCount: Int? = null,
    private val categoriesExternalIds: List<String> = emptyList()
) : AbstractItem(), IAsset, Serializable {

    // Uses an empty id and a new ImageResources; every other field keeps its default.
    constructor() : this(imageResources = ImageResources(), id = "")

    // A null id reads as an empty string, so callers never see null here, while the setter stores
    // the value in id.
    override var idAsset: String
        get() = id ?: ""
        set(value) {
            id = value
        }
    override val titleAsset: String
        get() = title
    override val synopsisAsset: String
        get() = vodInfo.synopsis
    override var images: ImageResources
        get() = imageResources
        set(value: ImageResources) {
            imageResources = value
        }
    override val cast: String
        get() = vodInfo.formattedCast
    override val creators: String
        get() = vodInfo.formattedCreators
    override var uri: String
        get() = url
        set(value) {
            url = value
        }
    override val status: AssetStatus
        get() = assetStatus

    override val prname: String?
        get() = prName
    // Reads vodInfo.rating rather than the prLevel constructor field, and setLevel writes that
    // same rating, so a value passed as prLevel does not appear here.
    override val prlevel: Int
        get() = vodInfo.rating

    override fun setLevel(level: Int) {
        vodInfo.rating = level
    }

    override val originAsset: String
        get() = vodInfo.origin
    override val originTypeAsset: String
        get() = vodInfo.originType
    // Always ends with a trailing separator; with year 2019 the result is the transformed subgenre
    // followed by " | 2019 | ".
    override val extraInfo: String
        get() = "${TextTransform.textTransform(vodInfo.subgenre)} | ${vodInfo.year} | "
    override var type: String
        get() = typeAsset
        set(newValue) {
            typeAsset = newValue
        }
    override val subType: String?
        get() = subtype
    // The series id comes from assetExternalId, so an unset external id yields an empty string.
    override val serieIDAsset: String?
        get() = assetExternalId
    override val startDate: Long?
        get() = vodInfo.eventStart
    override val endDate: Long?
        get() = vodInfo.eventEnd
    // A null token reads as an empty string; the setter stores the value in token.
    override var drmToken: String
        get() = token ?: ""
        set(value) {
            token = value
        }
    override var bookmarkPosition: String?
        get() = positionBookmark
        set(value) {
            positionBookmark = value
        }
    override val bookmarkId: String
        get() = vodInfo.bookmarkId
    override val guardTime: Int
        get() = guardTimeUI

    override fun setGuardTimeUIPosition(guardTimeUIPosition: Int) {
        guardTimeUI = guardTimeUIPosition
    }

    override val playerMediaType: PlayerMediaType
        get() = PlayerMediaType.NONE

    override fun getReviewerRating(): String {
        return reviewerRating
    }

    // A null rating leaves the current one untouched
    override fun setReviewerRating(value: String?) {
        if (value != null) {
            reviewerRating = value
        }
    }

    override val contributorsList: String?
        get() = contributors
    // Falls back to vodInfo.creators only when no directors were given; a non-empty directors list
    // hides the VodInfo value completely.
    override val directorsList: List<String?>
        get() = if (directors.isEmpty()) vodInfo.creators else directors
    // Same fallback rule as directorsList, using vodInfo.cast when actors is empty.
    override val actorsList: List<String?>
        get() = if (actors.isEmpty()) vodInfo.cast else actors
    override val year: Int
        get() = vodInfo.year

    // Always a two-entry list, genre first and subgenre second, whatever their values.
    override val genres: List<String?>
        get() = listOf(vodInfo.genre, vodInfo.subgenre)
    override val duration: String?
        get() = vodInfo.duration.toString()

    override val vodType: VodType
        get() = vodInfo.vodType

    // Null when the package was built without a price.
    override val price: Double?
        get() = packagePrice

    // Start-over is not supported here: the default URL and the current URL are empty, and the
    // start time is zero.
    override fun defaultStartOverUrl(): String {
        return ""
    }

    // The given URL is discarded, so startOverUrl keeps returning an empty string.
    override fun setNewStartOverUrl(url: String) {
        return
    }
    override fun startOverUrl(): String {
        return ""
    }
    override fun startOverTime(): Int {
        return 0
    }
    override val boxBadgeTags: List<String>
        get() = boxBadgeTagsList
    override val includedInServicePlan: Boolean
        get() = isIncludedInServicePlan
    // A missing count reads as 0.
    override val contentCountValue: Int
        get() = contentCount ?: 0
    override val categoriesIds: List<String>
        get() = categoriesExternalIds
    // The channel and live-event members below return constants, so a package never reports a
    // dial, a current event or a time range.
    override val category: String
        get() = ""
    override val currentEvent: Program?
        get() = null
    override val dial: Int
        get() = 0
    override val displayNumber: Int
        get() = 0
    override val endTime: String
        get() = ""
    override val formattedStartAndEnd: String
        get() = ""

    override val isPayPerView: Boolean get() {
        return false
    }

    override val multicastUdp: String
        get() = ""
    override val nameEpisodeAsset: String
        get() = ""
    override val program: Program?
        get() = null
    override val progressPercentage: Int
        get() = 0
    override val startTime: String
        get() = ""

    // The argument is ignored, and program and currentEvent stay null.
    override fun setProgram(program: Program) {
    }
}
