/*
 * Presents a channel program with start and end times through the IAsset interface, so it can be
 * handled like other assets. Some members read the constructor fields: title, description, images,
 * times, type, promotion values and parental level. Most other members return fixed empty, zero,
 * null or default values, and several setters ignore their input. Duration and the formatted time
 * range are derived from the Long start and end fields each time they are read.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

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
     * A null id reads as an empty string, and assigning here writes straight into id.
     */
    override var idAsset: String
        get() = id ?: ""
        set(id) {
            this.id = id
        }

    override val titleAsset: String get() {
        return title
    }

    override val synopsisAsset: String get() {
        return shortDescription
    }

    override var images: ImageResources
        get() {
            // Both image slots get the same image, and both logo slots get channelLogo.
            return ImageResources(
                    fullscreenImage = image,
                    posterHorizontalImage = image,
                    titleLogo = channelLogo,
                    channelLogoImage = channelLogo
            )
        }
        set(imageResources) {
            // A vertical poster wins over a horizontal one. For example, a vertical poster of ""
            // and a horizontal one of "a.jpg" stores "a.jpg".
            image = imageResources.posterVerticalImage.ifEmpty {
                imageResources.posterHorizontalImage
            }
            // Falls back to the fullscreen image when no channel logo is given, so channelLogo may
            // end up holding a non-logo image.
            channelLogo = imageResources.channelLogoImage.ifEmpty {
                imageResources.fullscreenImage
            }
        }

    override var uri: String
        get() {
            return ""
        }
        set(uri) {
            TODO("Not yet implemented")
        }

    /**
     * The raw Long is returned as text. For example, start = 1000 gives "1000".
     */
    override val startTime: String get() {
        return start.toString()
    }

    override val endTime: String get() {
        return end.toString()
    }

    override val playerMediaType: PlayerMediaType get() {
        return PlayerMediaType.NONE
    }

    /**
     * The external id always reads as channelId, and values assigned to it are dropped.
     */
    override var assetExternalId: String
        get() {
            return channelId
        }
        set(value) {
        }

    override val status: AssetStatus get() {
        // Returns GUEST whatever the assetStatus field holds, so changing that field does not
        // change this value.
        return AssetStatus.GUEST
    }

    override val prlevel: Int get() {
        return prLevel
    }

    /**
     * Writes the same field that prlevel reads, so a new level shows up on the next read.
     */
    override fun setLevel(level: Int) {
        prLevel = level;
    }

    override val directorsList: List<String?> get() {
        return emptyList()
    }

    override val actorsList: List<String?> get() {
        return emptyList()
    }

    override val cast: String get() {
        return ""
    }

    override val category: String get() {
        return ""
    }

    override val contributorsList: String get() {
        return ""
    }

    override val creators: String get() {
        return ""
    }

    override val currentEvent: Program? get() {
        return null
    }

    override val countries: List<String?> get() {
        return emptyList()
    }

    override val dial: Int get() {
        return 0
    }

    override val displayNumber: Int get() {
        return 0
    }

    override val duration: String get() {
        // The value is a plain difference in the fields' own unit. For example, start 1000 and end
        // 4600 give "3600". If end is before start, the result is negative.
        return (end - start).toString()
    }

    override val endDate: Long get() {
        return end
    }

    override val genres: List<String?> get() {
        return emptyList()
    }

    override val guardTime: Int get() {
        return 0
    }

    override val multicastUdp: String get() {
        return ""
    }

    override var infoPageButtonType: InfoPageButtonType
        get() {
            return InfoPageButtonType.WATCH_NOW
        }
        set(infoPageButtonType) {
        }

    override val nameEpisodeAsset: String get() {
        return ""
    }

    override val originAsset: String get() {
        return ""
    }

    override val originTypeAsset: String get() {
        return ""
    }

    override val year: Int get() {
        return 0
    }

    override val previewId: String get() {
        return ""
    }

    override val prname: String get() {
        return ""
    }

    override val program: Program? get() {
        return null
    }

    override fun setProgram(program: Program) {
    }

    override val progressPercentage: Int get() {
        return 0
    }

    override fun getReviewerRating(): String {
        return ""
    }

    override fun setReviewerRating(string: String?) {
    }

    override val serieIDAsset: String get() {
        return ""
    }

    override val startDate: Long get() {
        return start
    }

    override val formattedStartAndEnd: String get() {
        // A new formatter is built on every read, so it uses the default locale and the time zone
        // held at that moment.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = DatesTimeZone.DateTimeZone.timeZone
        // SimpleDateFormat formats a Long as epoch milliseconds, so start and end are read here as
        // millisecond timestamps, giving something like "20:00-21:30".
        return "${sdf.format(start)}-${sdf.format(end)}"
    }

    override val subType: String get() {
        return ""
    }

    override val trailerId: String get() {
        return ""
    }

    override val subtitles: List<String?> get() {
        return emptyList<String>()
    }

    override val languages: List<String?> get() {
        return emptyList<String>()
    }

    override val vodType: VodType get() {
        return VodType.DEFAULT
    }

    override var type: String
        get() {
            // Reads and writes go through typeAsset, which defaults to "LIVE_CATCHUP" unless the
            // constructor or this setter changes it.
            return typeAsset
        }
        set(newValue) {
            this.typeAsset = newValue
        }

    override val promotionTypeValue: String get() {
        return promotionType
    }

    /**
     * Returns the promotionLink field unchanged. It defaults to an empty string, as promotionType
     * does.
     */
    override val promotionLinkValue: String get() {
        return promotionLink
    }

    override val bookmarkId: String? get() {
        return null
    }

    override var bookmarkPosition: String?
        get() {
            return null
        }
        set(newValue) {
        }

    override val isPayPerView: Boolean get() {
        return false
    }

    override val isAdult: Boolean get() {
        return false
    }

    override val extraInfo: String get() {
        return ""
    }

    override var drmToken: String
        get() {
            return ""
        }
        set(token) {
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
