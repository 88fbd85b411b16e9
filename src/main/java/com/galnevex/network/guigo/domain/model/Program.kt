package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import java.text.SimpleDateFormat
import java.util.Locale

data class Program(
    @SerializedName(value = "id")
    var id: String?,
    @SerializedName(value = "name")
    var name: String?,
    @SerializedName(value = "seriesName")
    var seriesName: String?,
    @SerializedName(value = "description")
    var description: String?,
    @SerializedName(value = "startDate")
    var startDate: Long?,
    @SerializedName(value = "endDate")
    var endDate: Long?,
    @SerializedName(value = "prLevel")
    var prlevel: Int?,
    @SerializedName(value = "channelId")
    var channelId: String?,
    @SerializedName(value = "attachments")
    var attachments: List<Attachment>?,
    @SerializedName(value = "flags")
    var flags: Int,
    @SerializedName(value = "extrafields")
    var extraFields: List<Extrafield>?,
    @SerializedName(value = "referenceProgramId")
    var referenceProgramId: String?,
    @SerializedName(value = "genreEntityList")
    var genres: List<Genre>?,
    @SerializedName(value = "year")
    var year: Int?,
    @SerializedName(value = "prName")
    var prName: String?,
    @SerializedName(value = "code")
    var code: String?,
    @SerializedName(value = "message")
    var message: String?,
    @SerializedName(value = "status")
    var status: String?,
) {
    /**
     * Compares TimeUtils.nowEpoch directly with startDate and endDate in integer Long math. For
     * example, start 1000, end 2000 and now 1500 give 50. The result is not clamped, so it is
     * negative before the start and above 100 after the end.
     */
    fun getProgressPercentage(): Int {
        val now = TimeUtils.nowEpoch
        val start = startDate ?: return 0
        val end = endDate ?: return 0
        // Guards against division by zero for a zero-length program.
        if (end == start) return 0

        return (100 * (now - start) / (end - start)).toInt()
    }

    /**
     * Returns "HH:mm-HH:mm" in the DatesTimeZone zone, or an empty string when either bound is
     * null.
     */
    fun getFormattedStartAndEnd(): String {
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        simpleDateFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone

        val start = startDate
        val end = endDate

        return if (start != null && end != null) {
            "%s-%s".format(simpleDateFormat.format(start * 1000), simpleDateFormat.format(end * 1000))
        } else {
            ""
        }
    }

    /**
     * Catch-up is off when the CUTV_ENABLED preference is false (default true). Otherwise it
     * follows the flags bit of value 4.
     */
    private fun canSHowCatchUp(preferenceService: PreferenceService): Boolean {
        val isBinaryEnabled = preferenceService.getPreference(PreferenceService.CUTV_ENABLED, true)

        if (!isBinaryEnabled) return false

        try {
            val binaryString = Integer.toBinaryString(flags)
            // Padding to 4 and keeping the last 3 characters puts bit 2 first. flags 5 gives
            // "101", so the result is true. flags 2 gives "0010" then "010", so the result is
            // false.
            val binary = binaryString.padStart(4, '0').takeLast(3)

            return binary.firstOrNull() == '1'
        } catch (_: Exception) {
            return false
        }
    }

    /**
     * Same scheme as catch-up, gated by STOV_ENABLED and reading the flags bit of value 8.
     */
    private fun canStartOver(preferenceService: PreferenceService): Boolean {
        val isBinaryEnabled = preferenceService.getPreference(PreferenceService.STOV_ENABLED, true)

        if (!isBinaryEnabled) return false

        try {
            val binaryString = Integer.toBinaryString(flags)
            // Keeping the last 4 characters puts bit 3 first. flags 8 gives "1000", so the result
            // is true. flags 7 gives "0111", so the result is false.
            val binary = binaryString.padStart(4, '0').takeLast(4)

            return binary.firstOrNull() == '1'
        } catch (_: Exception) {
            return false
        }
    }

    /**
     * Returns an HD-sized URL, or an empty string when no image is found.
     */
    private fun getFullscreenImage(client: Client): String {
        // EPG_C_HD is always preferred; the fallback image types depend on the client
        val imageTypes = listOf("EPG_C_HD")
        val fallbackImageTypes = when (client) {
            // For UNIVISION the fallbacks are only EPG_C and HorizontalImage.
            Client.UNIVISION -> listOf("EPG_C", "HorizontalImage")
            else -> listOf("HorizontalImage", "long_banner", "banner", "EPG_C")
        }

        // First try to get the preferred image types
        val preferredImage = attachments
            ?.firstOrNull { it.id in imageTypes }
            ?.value
            ?.let {
                ImageResolutionConstants.getImageUrl(
                    url = it,
                    width = IMAGE_WIDTH_HD,
                    height = IMAGE_HEIGHT_HD
                )
            }

        if (preferredImage != null) {
            return preferredImage
        }

        // If preferred image types are not available, try fallback image types
        val fallbackImage = attachments
            ?.firstOrNull { it.id in fallbackImageTypes }
            ?.value
            ?.let {
                ImageResolutionConstants.getImageUrl(
                    url = it,
                    width = IMAGE_WIDTH_HD,
                    height = IMAGE_HEIGHT_HD
                )
            }

        return fallbackImage ?: ""
    }

    /**
     * Uses the same first-match rule as the fullscreen image, with SD dimensions. UNIVISION
     * accepts only EPG_C.
     */
    private fun getMiniInfoImage(client: Client): String {
        // The accepted image types depend on the client
        val types = when (client) {
            Client.UNIVISION -> listOf("EPG_C")
            else -> listOf("HorizontalImage", "long_banner", "banner", "EPG_C")
        }

        return attachments
            ?.firstOrNull { it.id in types }
            ?.value
            ?.let {
                ImageResolutionConstants.getImageUrl(
                    url = it,
                    width = IMAGE_WIDTH_SD,
                    height = IMAGE_HEIGHT_SD
                )
            }
            ?: ""
    }

    /**
     * When extended is true, catch-up and start-over are forced false without reading the
     * preferences.
     */
    fun toDomain(
        channelId: String,
        preferenceService: PreferenceService,
        extended: Boolean = false,
        client: Client
    ): com.galnevex.common.domain.channel.Program {
        return com.galnevex.common.domain.channel.Program(
            id = this.id ?: "",
            title = (this.name ?: "").ifNullOrEmptyDefault(this.seriesName ?: ""),
            shortDescription = (this.description ?: ""),
            start = (this.startDate ?: currentTimeMillis()) / 1000,
            end = (this.endDate ?: currentTimeMillis()) / 1000,
            channelId = channelId,
            imageResources = ImageResources(
                fullscreenImage = getFullscreenImage(client),
                miniInfoImage = getMiniInfoImage(client),
                adBannerImage = this.attachments
                    ?.filter { it.id == "player_banner" }
                    ?.map {
                        // Only the first player_banner attachment matters. A null value there
                        // yields an empty string.
                        it.value?.let { value ->
                            ImageResolutionConstants.getImageUrl(
                                url = value,
                                width = IMAGE_WIDTH_HD,
                                height = IMAGE_HEIGHT_HD
                            )
                        }
                    }?.firstOrNull() ?: ""),
            prLevel = ParentalFactoryObject.getParentalFactoryCreator().definePRLevel(this.prlevel.toString())
                .value,
            year = this.year ?: 0,
            ppvId = this.extraFields
                ?.find {
                    // The PPV id is matched on either the name or the id of an extra field.
                    it.name == "PPVEventId" || it.id == "PPVEventId"
                }?.value.ifNullOrEmpty(null),
            canShowCatchUp = !extended && this.canSHowCatchUp(preferenceService),
            canStartOver = !extended && this.canStartOver(preferenceService),
            referenceProgramId = this.referenceProgramId ?: "",
            prName = this.prName
        ).apply {
            // keep only the non-empty genre names
            categories = this@Program.genres
                ?.map { it.name ?: "" }
                ?.filter { it.isNotEmpty() } ?: listOf()
        }
    }

    /**
     * HD dimensions serve the fullscreen and ad-banner images. SD dimensions serve the mini-info
     * image.
     */
    private companion object {
        const val IMAGE_WIDTH_HD = 1920
        const val IMAGE_HEIGHT_HD = 1080

        const val IMAGE_WIDTH_SD = 704
        const val IMAGE_HEIGHT_SD = 321
    }
}
