package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Many IAsset members here return fixed empty, zero or null values, and their setters do nothing.
 */
class AssetProgramVod(
        var channelId : String,
        override var id:String?,
        var title: String = "",
        var channelLogo: String = "",
        var prLevel: Int = 0,
        var assetStatus: AssetStatus = AssetStatus.GUEST,
        var image: String = "",
        var start: Long = 0,
        var end: Long = 0,
        var shortDescription: String = "",
        var typeAsset: String = "LIVE_CATCHUP",
        var promotionType: String = "",
        var promotionLink: String = "",
) : AbstractItem(), IAsset, Serializable {

    /**
     * A null id reads back as an empty string.
     */
    override var idAsset: String
        get() = id ?: ""
        set(id) {
            this.id = id
        }

    override fun getTitleAsset(): String {
        return title
    }

    override fun getSynopsisAsset(): String {
        return shortDescription
    }

    override fun getImages(): ImageResources? {
        // One image fills both the fullscreen and horizontal slots, so setImages then getImages
        // does not round-trip the vertical poster.
        return ImageResources(
                fullscreenImage = image,
                posterHorizontalImage = image,
                logoImage = channelLogo,
                channelLogoImage = channelLogo
        )
    }

    override fun setImages(imageResources: ImageResources) {
        // Vertical poster wins; the horizontal one is used only when the vertical one is empty.
        image = imageResources.posterVerticalImage.ifEmpty {
            imageResources.posterHorizontalImage
        }
        // Falls back to fullscreenImage only when channelLogoImage is empty.
        channelLogo = imageResources.channelLogoImage.ifEmpty {
            imageResources.fullscreenImage
        }
    }

    override fun getUri(): String {
        return ""
    }

    override fun setUri(uri: String) {
        TODO("Not yet implemented")
    }

    /**
     * Decimal string of the raw start value, not a formatted time.
     */
    override fun getStartTime(): String {
        return start.toString()
    }

    override fun getEndTime(): String {
        return end.toString()
    }

    override fun getPlayerMediaType(): PlayerMediaType {
        return PlayerMediaType.NONE
    }

    /**
     * External id is always channelId; setAssetExternalId ignores its value.
     */
    override fun getAssetExternalId(): String {
        return channelId
    }

    override fun setAssetExternalId(value: String) {
    }

    /**
     * Always GUEST; the assetStatus property is not consulted.
     */
    override fun getStatus(): AssetStatus {
        return AssetStatus.GUEST
    }

    override fun getPrlevel(): Int {
        return prLevel
    }

    override fun setLevel(level: Int) {
        prLevel = level;
    }

    override fun getDirectorsList(): List<String?> {
        return emptyList()
    }

    override fun getActorsList(): List<String?> {
        return emptyList()
    }

    override fun getCast(): String {
        return ""
    }

    override fun getCategory(): String {
        return ""
    }

    override fun getContributorsList(): String {
        return ""
    }

    override fun getCreators(): String {
        return ""
    }

    override fun getCurrentEvent(): Program? {
        return null
    }

    override fun getCountries(): List<String?> {
        return emptyList()
    }

    override fun getDial(): Int {
        return 0
    }

    override fun getDisplayNumber(): Int {
        return 0
    }

    override fun getDuration(): String {
        // Raw end minus start as a string, e.g. start 0, end 1800000 gives "1800000".
        return (end - start).toString()
    }

    override fun getEndDate(): Long {
        return end
    }

    override fun getGenres(): List<String?> {
        return emptyList()
    }

    override fun getGuardTime(): Int {
        return 0
    }

    override fun getMulticastUdp(): String {
        return ""
    }

    /**
     * Always WATCH_NOW; setInfoPageButtonType does not change it.
     */
    override fun getInfoPageButtonType(): InfoPageButtonType {
        return InfoPageButtonType.WATCH_NOW
    }

    override fun getNameEpisodeAsset(): String {
        return ""
    }

    override fun getOriginAsset(): String {
        return ""
    }

    override fun getOriginTypeAsset(): String {
        return ""
    }

    override fun getYear(): Int {
        return 0
    }

    override fun getPreviewId(): String {
        return ""
    }

    override fun getPrname(): String {
        return ""
    }

    override fun getProgram(): Program? {
        return null
    }

    override fun setProgram(program: Program) {
    }

    override fun getProgressPercentage(): Int {
        return 0
    }

    override fun getReviewerRating(): String {
        return ""
    }

    override fun setReviewerRating(string: String?) {
    }

    override fun getSerieIDAsset(): String {
        return ""
    }

    override fun getStartDate(): Long {
        return start
    }

    override fun getFormattedStartAndEnd(): String {
        // A new formatter per call, since SimpleDateFormat instances must not be shared across
        // threads.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Uses the shared app time zone, not the device zone; start and end are read as epoch
        // milliseconds.
        sdf.timeZone = DatesTimeZone.DateTimeZone.timeZone
        return "${sdf.format(start)}-${sdf.format(end)}"
    }

    override fun getSubType(): String {
        return ""
    }

    override fun getTrailerId(): String {
        return ""
    }

    override fun getSubtitles(): List<String?> {
        return emptyList<String>()
    }

    override fun getLanguages(): List<String?> {
        return emptyList<String>()
    }

    override fun getVodType(): VodType {
        return VodType.DEFAULT
    }

    override fun getType(): String {
        return typeAsset
    }

    override fun setType(newValue: String) {
        this.typeAsset = newValue
    }

    override fun getPromotionTypeValue(): String {
        return promotionType
    }

    override fun getPromotionLinkValue(): String {
        return promotionLink
    }

    override fun getBookmarkId(): String? {
        return null
    }

    override fun getBookmarkPosition(): String? {
        return null
    }

    override fun setBookmarkPosition(newValue: String) {
    }

    override fun getIsPayPerView(): Boolean {
        return false
    }

    override fun getIsAdult(): Boolean {
        return false
    }

    override fun setInfoPageButtonType(infoPageButtonType: InfoPageButtonType) {
    }

    override fun getExtraInfo(): String {
        return ""
    }

    override fun getDrmToken(): String {
        return ""
    }

    override fun setDrmToken(token: String) {
    }

    override fun setGuardTimeUIPosition(newValue: Int) {
    }

    override fun defaultStartOverUrl(): String {
        return ""
    }

    override fun startOverUrl(): String {
        return ""
    }

    override fun setNewStartOverUrl(url: String) {
    }

    override fun startOverTime(): Int {
        return 0
    }
}
