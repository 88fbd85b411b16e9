/*
 * Defines the shared contract for an asset the app lists and plays, covering identity, playback
 * addresses, images, descriptive metadata, ticket and bookmark state, and start-over handling.
 * Many members have default getters returning null, false, zero, empty text or empty lists, so an
 * implementation overrides only the ones its data supplies. Several properties are var and some
 * values have explicit setters, so implementations hold state that callers change after creation.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType

interface IAsset {
    var assetExternalId: String
    var uri: String
    val multicastUdp: String
    val playerMediaType: PlayerMediaType
    var type: String
    /**
     * Defaults to false, so an implementation must override it to report the asset as part of a
     * service plan.
     */
    val includedInServicePlan: Boolean
        get() = false

    val isInteractive: Boolean
        get() = false
    val isAdult: Boolean
    val previewId: String
    val displayNumber: Int
    val dial: Int
    val guardTime: Int

    var images: ImageResources
    val titleAsset: String
    val category: String
    var idAsset: String
    val assetTicketStatus: String?
        get() = null
    val assetTicketDeliveryMode: String?
        get() = null
    /**
     * Unlike the other nullable ticket fields, this defaults to 0.0 rather than null.
     */
    val assetTicketDownloadWindowEnd: Double?
        get() = 0.0

    var drmToken: String
    var bookmarkPosition: String?
    val bookmarkId: String?
    val seasonIDAsset: String?
        get() = null
    val extraInfo: String
    val prlevel: Int
    val pageID: String?
        get() = null
    val recordingTypeStatus: RecordingType?
        get() = null
    val prname: String?
    val contributorsList: String?
    val rowName: String?
        get() = null
    val boxBadgeTags: List<String>
        get() = emptyList()
    val serieIDAsset: String?
    val idSerie: String
        get() = ""

    val progressPercentage: Int
    val nameEpisodeAsset: String?
    val trailerId: String
    val cast: String
    val contentCountValue: Int
        get() = 0

    val seasonCount: Int?
        get() = null
    val promotionTypeValue: String
        get() = ""
    val promotionLinkValue: String
        get() = ""
    val adsValue: List<Advertisement>
        get() = emptyList()
    val vodType: VodType

    /**
     * Only the signature is fixed here; how a new start-over address relates to startOverUrl and
     * defaultStartOverUrl is left to each implementation.
     */
    fun setNewStartOverUrl(uri: String)

    fun setGuardTimeUIPosition(position: Int)
    fun setLevel(level: Int)
    val creators: String
    val startTime: String
    val endTime: String
    var infoPageButtonType: InfoPageButtonType
    val originAsset: String
    val originTypeAsset: String
    val currentEvent: Program?

    val creditsPosition: String?
        get() = null

    val introPosition: Pair<String, String>?
        get() = null

    /**
     * hasPreview defaults to false while hasTrailer defaults to null, so callers reading
     * hasTrailer must handle null separately from false.
     */
    val hasPreview: Boolean?
        get() = false
    val hasTrailer: Boolean?
        get() = null

    /**
     * The setter accepts null but the getter returns non-null text, so each implementation decides
     * what a null rating reads back as.
     */
    fun getReviewerRating(): String
    fun setReviewerRating(value: String?)

    val searchEntityType: String
        get() = ""

    val formattedStartAndEnd: String
    val synopsisAsset: String
    val directorsList: List<String?>
    val actorsList: List<String?>
    val year: Int
    val duration: String?
    val subType: String?
    val status: AssetStatus
    val languages: List<String?>
    val subtitles: List<String?>
    val categoriesIds: List<String>
        get() = emptyList()
    val genres: List<String?>
    val countries: List<String?>

    fun startOverTime(): Int
    fun startOverUrl(): String
    val VODDefinition: String?
        get() = null

    val downloadServerUri: String?
        get() = null

    val position: Int?
        get() = null

    val price: Double?
        get() = null

    val startDate: Long?
    val endDate: Long?
    val isPayPerView: Boolean
    val program: Program?
    fun setProgram(program: Program)

    /**
     * The default getter builds a new ActiveServices(false, false) on every read.
     */
    val activeServices: ActiveServices
        get() = ActiveServices(false, false)

    fun defaultStartOverUrl(): String
}
