/*
 * Lets a past search or a category appear wherever an IAsset is expected, as an entry with no
 * content behind it. The constructor values feed only the title, the id, the poster image and the
 * button type. Every other member reads back a fixed empty, zero, null, default or GUEST value,
 * and every method that would set something does nothing.
 */
package com.galnevex.common.domain.search

import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable

/**
 * A search entry shown as an asset: the keyword as its title, categoryId as its id and imageUrl as
 * its vertical poster. recentTimeStamp is when it was last searched; typeCategory the kind of
 * category it opens. It has no playable content, so the other asset members are empty.
 */
data class SearchItem(
    val keyword: String,
    val categoryId: String,
    val imageUrl: String,
    val recentTimeStamp: Long,
    val typeCategory: Long,
    val buttonType: InfoPageButtonType,
    override val boxBadgeTags: List<String> = emptyList()
) : IAsset, Serializable {
    /**
     * Properties declared in this body, like this one, are left out of the data class's equals,
     * hashCode, toString and copy. Two items with equal constructor values are therefore equal
     * whatever these hold, and copy() rebuilds these properties from their initial values.
     */
    override var assetExternalId: String = ""
    override var uri: String = ""
    override val multicastUdp: String get() = ""
    override val playerMediaType: PlayerMediaType get() = PlayerMediaType.NONE
    /**
     * type starts as "SEARCH" on every item; as a var it can be reassigned, unlike the
     * getter-backed members around it.
     */
    override var type: String = "SEARCH"
    override val isAdult: Boolean get() = false
    override val previewId: String get() = ""
    override val displayNumber: Int get() = 0
    override val dial: Int get() = 0
    override val guardTime: Int get() = 0
    /**
     * Built once at construction from imageUrl. As a field of a Serializable class it is written
     * out too, so Java serialization needs ImageResources to be serializable.
     */
    override var images: ImageResources = ImageResources(posterVerticalImage = imageUrl)
    override val titleAsset: String get() = keyword
    override val category: String get() = ""
    /**
     * Starts equal to categoryId; assigning a new idAsset leaves categoryId, and with it equality,
     * unchanged.
     */
    override var idAsset: String = categoryId
    override var drmToken: String = ""
    override var bookmarkPosition: String? = null
    override val bookmarkId: String? get() = null
    override val extraInfo: String get() = ""
    override val prlevel: Int get() = 0
    override val prname: String? get() = null
    override val contributorsList: String? get() = null
    override val serieIDAsset: String? get() = null
    override val progressPercentage: Int get() = 0
    override val nameEpisodeAsset: String? get() = null
    override val trailerId: String get() = ""
    override val cast: String get() = ""
    override val vodType: VodType get() = VodType.DEFAULT
    override val creators: String get() = ""
    override val startTime: String get() = ""
    override val endTime: String get() = ""
    override var infoPageButtonType: InfoPageButtonType = buttonType
    override val originAsset: String get() = ""
    override val originTypeAsset: String get() = ""
    override val currentEvent: Program? get() = null
    override val formattedStartAndEnd: String get() = ""
    override val synopsisAsset: String get() = ""
    override val directorsList: List<String?> get() = emptyList()
    override val actorsList: List<String?> get() = emptyList()
    override val year: Int get() = 0
    override val duration: String? get() = null
    override val subType: String? get() = null
    override val status: AssetStatus get() = AssetStatus.GUEST
    override val languages: List<String?> get() = emptyList()
    override val subtitles: List<String?> get() = emptyList()
    override val genres: List<String?> get() = emptyList()
    override val countries: List<String?> get() = emptyList()
    override val startDate: Long? get() = null
    override val endDate: Long? get() = null
    override val isPayPerView: Boolean get() = false
    override val program: Program? get() = null

    /**
     * These setters discard their argument, so setReviewerRating("8") followed by
     * getReviewerRating() still gives "".
     */
    override fun setNewStartOverUrl(uri: String) {}
    override fun setGuardTimeUIPosition(position: Int) {}
    override fun setLevel(level: Int) {}
    override fun getReviewerRating(): String = ""
    override fun setReviewerRating(value: String?) {}
    override fun startOverTime(): Int = 0
    override fun startOverUrl(): String = ""
    override fun setProgram(program: Program) {}
    override fun defaultStartOverUrl(): String = ""
}
