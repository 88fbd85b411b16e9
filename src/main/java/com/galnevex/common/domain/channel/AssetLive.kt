package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.reminder.ReminderElement
import java.io.Serializable

data class AssetLive(
    var title: String,
    var url: String,
    private val trailerId: String,
    private val previewId: String,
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
    private var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
    private val dial: Int = 0,
    private val isPayPerView: Boolean = false,
    private val category: String = "",
    private val playerMediaType: PlayerMediaType? = PlayerMediaType.NONE,
    private val multicastUdp: String = "",
    private val isAdult: Boolean = false,
    private var channelId: String = "",
    var boxBadgeTagsList: List<String> = emptyList(),
    var programId: String = "",
    var activeServicesList: ActiveServices = ActiveServices(false, false),
    var isInteractive: Boolean = false,
    var entityType: String = ""
) : AbstractItem(), IAsset, Serializable {

    /**
     * Runs after every property is assigned, so even the no-argument constructor ends with
     * lastStartOverUrl equal to startOverUrl.
     */
    init {
        // Keeps the original start-over URL, whatever value was passed in
        lastStartOverUrl = startOverUrl
    }

    /**
     * Positional arguments, so their order must follow the primary constructor. Here id is ""
     * rather than null.
     */
    constructor() : this(
        "", "", "", "", ImageResources(), "", emptyList(), 0, AssetStatus.GUEST, "LIVE", "", "",
        0, "", "", 0
    )

    override fun getTitleAsset() = title

    override fun getImages(): ImageResources = imageResources

    override fun setImages(imageResources: ImageResources) {
        this.imageResources = imageResources
    }

    override fun getUri() = url

    override fun getStatus() = assetStatus

    override fun setUri(uri: String) {
        this.url = uri
    }

    override fun getTrailerId() = trailerId

    override fun getPreviewId() = previewId

    override fun getProgram(): Program? = events.firstOrNull()

    /**
     * Start is inclusive and end exclusive, so a program ending at 20:00 is no longer current at
     * 20:00. The first match in list order wins, and null is returned for an empty list or a gap.
     */
    override fun getCurrentEvent(): Program? {
        val now = DateUtils.getCurrentDateInMillis()
        return events.firstOrNull { now >= it.start && it.end > now }
    }

    /**
     * Falls back to the asset's own prLevel when nothing is airing now.
     */
    override fun getPrlevel(): Int {
        return getCurrentEvent()?.prLevel ?: prLevel
    }

    override fun setLevel(level: Int) {
        prLevel = level
    }

    override fun getType() = typeAsset

    override fun setType(newValue: String) {
        typeAsset = newValue
    }

    override fun getDrmToken(): String = tokenDRM ?: ""

    override fun setDrmToken(token: String) {
        tokenDRM = token
    }

    override fun startOverUrl() = startOverUrl

    override fun setNewStartOverUrl(url: String) {
        startOverUrl = url
    }

    override fun startOverTime() = startOverWindow

    /**
     * Builds a new list instead of mutating events, which may be a read-only List. The new program
     * goes first, so getProgram returns it, and it wins over overlapping entries in
     * getCurrentEvent.
     */
    override fun setProgram(program: Program) {
        val newList = ArrayList<Program>()
        newList.add(0, program)
        newList.addAll(events)

        events = newList

        // An empty banner on the program keeps the existing one. This writes into the shared
        // imageResources object rather than replacing it.
        if (program.imageResources.adBannerImage.isNotEmpty()) {
            imageResources.adBannerImage = program.imageResources.adBannerImage
        }
    }

    override fun getBookmarkId(): String? {
        return null
    }

    override fun getBookmarkPosition() = positionBookmark

    override fun getDisplayNumber(): Int = display_number

    override fun getCast(): String = ""

    override fun getContributorsList(): String = ""

    override fun getCreators(): String = ""

    override fun getDuration(): String = ""

    override fun getEndDate(): Long? = null

    override fun getEndTime(): String = ""

    override fun getExtraInfo(): String = ""

    override fun getFormattedStartAndEnd(): String = ""

    override fun getIdAsset() = id ?: ""

    override fun setIdAsset(id: String) {
        this.id = id
    }

    override fun getNameEpisodeAsset(): String = ""

    override fun getOriginAsset(): String = ""

    override fun getOriginTypeAsset(): String = ""

    override fun getPrname(): String = ""

    override fun getProgressPercentage(): Int = 0

    override fun getReviewerRating(): String = ""

    override fun getSerieIDAsset(): String? = null

    override fun getStartDate(): Long? = null

    override fun getStartTime(): String = ""

    override fun getSubType(): String = ""

    override fun getSynopsisAsset(): String = ""

    override fun getYear() = 0

    override fun setBookmarkPosition(newValue: String) {
        // No-op for live assets
    }

    override fun setReviewerRating(string: String) {
        // No-op for live assets
    }

    /**
     * Returns the URL captured at construction, because setNewStartOverUrl changes only
     * startOverUrl. startOverUrl is used only if lastStartOverUrl has since been set to null.
     */
    override fun defaultStartOverUrl() = lastStartOverUrl ?: startOverUrl

    override fun setInfoPageButtonType(infoPageButtonType: InfoPageButtonType) {
        this.infoPageButtonType = infoPageButtonType
    }

    override fun getInfoPageButtonType() = infoPageButtonType

    override fun getDial() = dial

    override fun getIsPayPerView() = isPayPerView

    override fun getCategory() = category

    override fun getGuardTime() = guardTimeUI

    override fun setGuardTimeUIPosition(newValue: Int) {
        guardTimeUI = newValue
    }

    override fun getPlayerMediaType() = playerMediaType ?: PlayerMediaType.NONE

    override fun setAssetExternalId(value: String) {
        this.channelId = value
    }

    override fun getAssetExternalId() = channelId

    override fun getMulticastUdp() = multicastUdp

    override fun getDirectorsList(): List<String> {
        return emptyList()
    }

    override fun getActorsList(): List<String> {
        return emptyList()
    }

    override fun getCountries(): List<String> {
        return emptyList()
    }

    override fun getGenres(): List<String> {
        return emptyList()
    }

    override fun getSubtitles(): List<String> {
        return emptyList()
    }

    override fun getLanguages(): List<String> {
        return emptyList()
    }

    override fun getVodType(): VodType {
        return VodType.DEFAULT
    }

    override fun getIsAdult() = isAdult

    override fun getBoxBadgeTags() = boxBadgeTagsList

    override fun getActiveServices(): ActiveServices = activeServicesList

    override fun getIsInteractive(): Boolean = isInteractive

    override fun getSearchEntityType() = entityType

    /**
     * Uses the first event, not the current one. With no events it falls back to programId, start
     * 0 and an empty title. The channel id is preferred, and the asset id is used only when it is
     * empty.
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
