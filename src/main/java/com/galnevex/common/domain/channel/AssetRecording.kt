/*
 * A recording entry that adapts its own stored fields to the IAsset interface. Title, synopsis,
 * URL, times, bookmark, guard time, parental level and recording state are read and written
 * through IAsset members backed by those fields. Many other IAsset members return fixed empty,
 * zero or null values, and their setters discard the argument. Images collapse to one main image
 * plus a small image, and the time members derive display text and progress from start and end.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every field is a mutable var or an overridden val, so instances can be filled in after
 * construction and compared by value as a data class.
 */
data class AssetRecording(
    var title: String,
    var synopsis: String,
    var url: String,
    override val trailerId: String,
    override val previewId: String,
    var image: String,
    var smallImage: String? = null,
    override var id: String?,
    var assetStatus: AssetStatus,
    var typeAsset: String = "RECORDING",
    var serieID: String? = null,
    var start: Long? = 0,
    var end: Long? = 0,
    var nameEpisode: String?,
    // Named apart from IAsset's status, which is the access status
    var status_2: RecordingType = RecordingType.NONE,
    var contentId: String? = null,
    var positionBookmark: String? = "",
    var `protected`: Boolean = false,
    var prLevel: Int = 0,
    var guardTimeUI: Int = 0,
    override var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
    override val isAdult: Boolean = false,
    var boxBadgeTagsList : List<String> = emptyList(),
    override val currentEvent: Program? = null
): AbstractItem(), IAsset, Serializable {

    /**
     * Fills every required argument with empty text, GUEST access, type RECORDING, times of 0L
     * rather than null, and no current event.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        AssetStatus.GUEST,
        "RECORDING",
        "",
        0L,
        0L,
        "",
        RecordingType.NONE,
        "",
        "",
        false,
        0,
        0,
        InfoPageButtonType.WATCH_NOW,
        false,
        emptyList(),
        null
    )

    /**
     * A null id reads as an empty string; setting stores the given value back into id.
     */
    override var idAsset: String
        get() = id ?: ""
        set(id) {
            this.id = id
        }
    override val titleAsset: String
        get() = title
    override val synopsisAsset: String
        get() = synopsis


    override var images: ImageResources
        get() {
            // The single main image fills the first four ImageResources arguments, so those four
            // come back identical, and a missing smallImage becomes "".
            return ImageResources(
                image,
                image,
                image,
                image,
                smallImage ?: ""
            )
        }
        set(imageResources) {
            // The three assignments take the first non-empty of vertical poster, horizontal
            // poster, fullscreen and content banner. For example, an empty vertical poster with
            // horizontal "h.jpg" gives image "h.jpg". If all four are empty, image ends up empty.
            image = if(imageResources.posterVerticalImage.isEmpty()) imageResources.posterHorizontalImage
            else imageResources.posterVerticalImage
            image = if(image.isEmpty()) imageResources.fullscreenImage
            else image
            image = if(image.isEmpty()) imageResources.contentBannerImage
            else image
            // smallImage is always replaced by the channel logo, even when that logo is empty.
            smallImage = imageResources.channelLogoImage
        }
    override var uri: String
        get() = url
        set(uri){
            url = uri
        }

    override val status: AssetStatus get() {
        return assetStatus
    }

    /**
     * The constructor's program is exposed only as currentEvent. program always returns null and
     * setProgram ignores its argument.
     */
    override val startDate: Long?
        get() = start
    override val endDate: Long?
        get() = end
    override val nameEpisodeAsset: String?
        get() = nameEpisode
    override val formattedStartAndEnd: String
        get() {
            // A new formatter is built per call, with the zone taken from DatesTimeZone, so the
            // text follows that zone rather than the device zone.
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone
            // start and end are formatted as epoch milliseconds, so a recording from 09:30 to
            // 10:15 in that zone yields "09:30-10:15".
            val startTime = dateFormat.format(start)
            val endTime = dateFormat.format(end)
            return String.format("%s-%s", startTime, endTime)
        }

    override val progressPercentage: Int
        get() {
            // Returns 0 when either bound is null or both are equal, which keeps the division
            // below from dividing by zero.
            return if(start==null || end == null || end == start) 0
            else{
                val currentTime = TimeUtils.nowEpoch
                // Multiplying by 100 before dividing keeps integer precision. For example, start
                // 1000, end 3000 and now 2000 give 100*1000/2000 = 50. The result is not clamped,
                // so it is negative before start and above 100 after end. This relies on nowEpoch
                // using the same unit as start and end.
                return (100 * (currentTime - start!!) / (end!! - start!!)).toInt()
            }
        }

    override var type: String
        get() = typeAsset
        set(newValue) {
            typeAsset = newValue
        }

    /**
     * contentId doubles as the origin, with null read as "".
     */
    override val originAsset: String
        get() = contentId ?: ""

    override var bookmarkPosition: String?
        get() {
            return positionBookmark
        }
        set(newValue) {
            positionBookmark = newValue
        }

    override val guardTime: Int get() {
        return guardTimeUI
    }

    /**
     * Writes the same field that guardTime reads, so a set value is returned on the next read.
     */
    override fun setGuardTimeUIPosition(newValue: Int) {
        guardTimeUI = newValue
    }

    override val playerMediaType: PlayerMediaType get() {
        return PlayerMediaType.NONE
    }

    /**
     * A recording carries no credits or catalogue metadata, so this list and the lists after it
     * are always empty.
     */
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

    override val vodType: VodType
        get() = VodType.DEFAULT

    override val boxBadgeTags: List<String> get() {
        return boxBadgeTagsList
    }

    /**
     * Exposes status_2, the recording state, which is kept apart from the access status returned
     * by status.
     */
    override val recordingTypeStatus: RecordingType get() {
        return status_2
    }

    override val serieIDAsset: String?
        get() = serieID

    /**
     * Stores into prLevel, which prlevel reads back.
     */
    override fun setLevel(level: Int) {
        prLevel = level
    }

    override val prlevel: Int get() {
        return prLevel
    }

    override fun defaultStartOverUrl(): String {
        return ""
    }

    override fun startOverTime(): Int {
        return 0
    }

    override fun startOverUrl(): String {
        return ""
    }

    /**
     * The URL is discarded, so startOverUrl and defaultStartOverUrl keep returning "".
     */
    override fun setNewStartOverUrl(url: String) {
        //Do nothing
    }

    /**
     * Writes are discarded and reads always give "".
     */
    override var assetExternalId: String
        get() {
            return ""
        }
        set(value) {
            //Do nothing
        }

    override val prname: String get() {
        return ""
    }

    override val bookmarkId: String? get() {
        return null
    }

    override val extraInfo: String get() {
        return ""
    }

    override val duration: String get() {
        return ""
    }

    override fun setProgram(program: Program) {
        //Do nothing
    }

    override fun setReviewerRating(string: String?) {
        //Do nothing
    }

    override val contributorsList: String get() {
        return ""
    }

    override val creators: String get() {
        return ""
    }

    override val endTime: String get() {
        return ""
    }

    override fun getReviewerRating(): String {
        return ""
    }

    override val startTime: String get() {
        return ""
    }

    override val program: Program? get() {
        return null
    }

    override val originTypeAsset: String get() {
        return ""
    }

    override val cast: String get() {
        return ""
    }

    override val year: Int get() {
        return 0
    }

    override val dial: Int get() {
        return 0
    }

    override val displayNumber: Int get() {
        return 0
    }

    override val isPayPerView: Boolean get() {
        return false
    }

    override val subType: String get() {
        return ""
    }

    override val category: String get() {
        return ""
    }

    override val multicastUdp: String get() {
        return ""
    }

    /**
     * Tokens are not kept, so drmToken always reads "" whatever was set.
     */
    override var drmToken: String
        get() {
            return ""
        }
        set(token) {
            //Do nothing
        }

    companion object {
         /**
          * Builds a placeholder with type MORE, the given id and recording state, GUEST access,
          * empty text and zero times. smallImage is set to "", and every argument after the
          * recording state keeps its default.
          */
         fun buildAddMoreItemsAsset(id: String, status: RecordingType): AssetRecording {
             return AssetRecording("","", "", "", "", "",
                 "", id, AssetStatus.GUEST, "MORE", "", 0L, 0L, "", status)
        }
    }
}
