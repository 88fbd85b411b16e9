/*
 * AssetLive represents a live channel as an IAsset. It maps the interface's members onto its own
 * URL, DRM, guard-time and bookmark fields, and returns fixed empty values for the VOD-only
 * members. Its list of programme events feeds program, currentEvent, prlevel and
 * toReminderElement, and setProgram adds new events to the front of that list. setNewStartOverUrl
 * can swap the start-over URL, while lastStartOverUrl keeps the URL given at construction so
 * defaultStartOverUrl can return it.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.reminder.ReminderElement
import java.io.Serializable

/**
 * Every piece of state is a constructor property, so equals, hashCode and copy cover all of it.
 * Because most of these are var, changing one after the asset is stored in a hash-based collection
 * also changes its hash.
 */
data class AssetLive(
    var title: String,
    var url: String,
    override val trailerId: String,
    override val previewId: String,
    var imageResources: ImageResources,
    override var id: String?,
    var events: List<Program>,
    var prLevel: Int,
    var assetStatus: AssetStatus,
    var typeAsset: String = "LIVE",
    var startOverUrl: String,
    var catchUpUrl: String,
    var startOverWindow: Int,
    var positionBookmark: String? = "",
    var tokenDRM: String? = "",
    var display_number: Int = 0,
    var lastStartOverUrl: String? = "",
    var guardTimeUI: Int = 0,
    var isFavourite: Boolean = false,
    var isSelected: Boolean = false,
    override var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
    override val dial: Int = 0,
    override val isPayPerView: Boolean = false,
    override val category: String = "",
    override val playerMediaType: PlayerMediaType = PlayerMediaType.NONE,
    override val multicastUdp: String = "",
    override val isAdult: Boolean = false,
    private var channelId: String = "",
    var boxBadgeTagsList: List<String> = emptyList(),
    var programId: String = "",
    var activeServicesList: ActiveServices = ActiveServices(false, false),
    override var isInteractive: Boolean = false,
    var entityType: String = ""
) : AbstractItem(), IAsset, Serializable {

    init {
        // Keeps the original start-over URL, whatever value was passed in
        lastStartOverUrl = startOverUrl
    }

    /**
     * Fills the first 16 positional parameters in order, ending at display_number, and leaves the
     * rest at their defaults; the id is an empty string rather than null and the status is GUEST.
     */
    constructor() : this(
        "", "", "", "", ImageResources(), "", emptyList(), 0, AssetStatus.GUEST, "LIVE", "", "",
        0, "", "", 0
    )

    override val titleAsset get() = title

    override var images: ImageResources
        get() = imageResources
        set(imageResources) {
            this.imageResources = imageResources
        }

    override var uri: String
        get() = url
        set(uri) {
            this.url = uri
        }

    override val status get() = assetStatus

    /**
     * Unlike currentEvent, this ignores the clock and simply returns the head of the list.
     */
    override val program: Program? get() = events.firstOrNull()

    /**
     * Picks the first event whose half-open window [start, end) contains now; with start 1000 and
     * end 2000, a now of 2000 is already outside. Returns null for an empty list or when nothing
     * is airing.
     */
    override val currentEvent: Program? get() {
        val now = DateUtils.getCurrentDateInMillis()
        return events.firstOrNull { now >= it.start && it.end > now }
    }

    /**
     * The level of the airing event wins, so setLevel only changes the fallback used when no event
     * is current.
     */
    override val prlevel: Int get() {
        return currentEvent?.prLevel ?: prLevel
    }

    override fun setLevel(level: Int) {
        prLevel = level
    }

    override var type: String
        get() = typeAsset
        set(newValue) {
            typeAsset = newValue
        }

    override var drmToken: String
        get() = tokenDRM ?: ""
        set(token) {
            tokenDRM = token
        }

    override fun startOverUrl() = startOverUrl

    override fun setNewStartOverUrl(url: String) {
        startOverUrl = url
    }

    override fun startOverTime() = startOverWindow

    /**
     * Builds a new list with the given program at index 0, leaving the previously held list
     * untouched. Existing events are not checked, so the same event can end up in the list twice.
     */
    override fun setProgram(program: Program) {
        val newList = ArrayList<Program>()
        newList.add(0, program)
        newList.addAll(events)

        events = newList

        // An empty banner on the program leaves the channel's own banner in place.
        if (program.imageResources.adBannerImage.isNotEmpty()) {
            imageResources.adBannerImage = program.imageResources.adBannerImage
        }
    }

    override val bookmarkId: String? get() {
        return null
    }

    /**
     * Reads return the value given at construction, because writes are discarded.
     */
    override var bookmarkPosition: String?
        get() = positionBookmark
        set(newValue) {
            // No-op for live assets
        }

    override val displayNumber: Int get() = display_number

    override val cast: String get() = ""

    override val contributorsList: String get() = ""

    override val creators: String get() = ""

    override val duration: String get() = ""

    override val endDate: Long? get() = null

    override val endTime: String get() = ""

    override val extraInfo: String get() = ""

    override val formattedStartAndEnd: String get() = ""

    /**
     * A null id is read back as an empty string.
     */
    override var idAsset: String
        get() = id ?: ""
        set(id) {
            this.id = id
        }

    override val nameEpisodeAsset: String get() = ""

    override val originAsset: String get() = ""

    override val originTypeAsset: String get() = ""

    override val prname: String get() = ""

    override val progressPercentage: Int get() = 0

    override fun getReviewerRating(): String = ""

    override val serieIDAsset: String? get() = null

    override val startDate: Long? get() = null

    override val startTime: String get() = ""

    override val subType: String get() = ""

    override val synopsisAsset: String get() = ""

    override val year get() = 0

    override fun setReviewerRating(string: String?) {
        // No-op for live assets
    }

    /**
     * init copies startOverUrl into lastStartOverUrl, so this keeps returning the
     * construction-time URL even after setNewStartOverUrl replaces startOverUrl.
     */
    override fun defaultStartOverUrl() = lastStartOverUrl ?: startOverUrl

    override val guardTime get() = guardTimeUI

    override fun setGuardTimeUIPosition(newValue: Int) {
        guardTimeUI = newValue
    }

    /**
     * This is the only way to read or write the private channelId, which toReminderElement also
     * uses.
     */
    override var assetExternalId: String
        get() = channelId
        set(value) {
            this.channelId = value
        }

    override val directorsList: List<String> get() {
        return emptyList()
    }

    override val actorsList: List<String> get() {
        return emptyList()
    }

    override val countries: List<String> get() {
        return emptyList()
    }

    override val genres: List<String> get() {
        return emptyList()
    }

    override val subtitles: List<String> get() {
        return emptyList()
    }

    override val languages: List<String> get() {
        return emptyList()
    }

    override val vodType: VodType get() {
        return VodType.DEFAULT
    }

    override val boxBadgeTags get() = boxBadgeTagsList

    override val activeServices: ActiveServices get() = activeServicesList

    override val searchEntityType get() = entityType

    /**
     * Built from the first event, not the current one. When there are no events, it falls back to
     * programId, a start time of 0L and an empty title. The channel key is channelId, or id when
     * channelId is empty, or "" when id is also null.
     */
    fun toReminderElement(): ReminderElement {
        return ReminderElement(
            events.firstOrNull()?.id ?: programId,
            events.firstOrNull()?.start ?: 0L,
            channelId.ifEmpty { id ?: "" },
            events.firstOrNull()?.title ?: ""
        )
    }
}
