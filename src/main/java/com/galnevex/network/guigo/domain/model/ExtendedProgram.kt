/*
 * Maps one program record, with its image attachments, extrafields, contributors and flag bits,
 * into three app models: an AbstractMediaElement event, an AssetVod asset and a guide Program.
 * Each mapper reads the immutable fields on its own and shares no state, so they can be called in
 * any order and repeatedly. Images are picked by attachment id and sized through
 * ImageResolutionConstants. A non-empty PPVEventId extrafield marks the item as paid. Catch-up and
 * start-over come from bits in flags, each gated first by a preference switch. For the Program,
 * the Client decides which attachment ids feed the images.
 */
package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.SubtitleResponse
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.extensions.isPastFromNow
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.HeaderTemplate
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Country

/**
 * contributors, genreEntityList, code, subtitles and dubbing are the only nullable fields.
 * startDate and endDate go into VodInfo unchanged but are divided by 1000 for Program, so the two
 * outputs use different time scales for the same values.
 */
data class ExtendedProgram(
    val advisories: String,
    val attachments: List<Attachment>,
    val contentId: String,
    val contentProvider: Int,
    val contentProviderName: String,
    val contributors: List<Contributors>?,
    val countries: List<Country>,
    val definition: String,
    val description: String,
    val endDate: Long,
    val episodeId: String,
    val extrafields: List<Extrafield>,
    val flags: Int,
    val genre: Int,
    val genreEntityList: List<Genre>?,
    val genres: List<Int>,
    val id: String,
    val name: String,
    val prLevel: Int,
    val prName: String,
    val price: Double,
    val referenceProgramId: String,
    val responseElementType: String,
    val seriesId: String,
    val shortDescription: String,
    val shortName: String,
    val startDate: Long,
    val year: String,
    val code: String?,
    val subtitles: List<SubtitleResponse>?,
    val dubbing: List<SubtitleResponse>?
) {
    /**
     * firstOrNull runs over attachments, so when both VerticalImage and Poster exist, the one that
     * comes first in attachments wins, not the first name in the array. posterVerticalImage is built
     * from vertical ids at 220x330 and posterHorizontalImage from HorizontalImage.
     */
    fun toDomain(channelId: String): AbstractMediaElement = AbstractMediaElement(
        id = id,
        originalId = referenceProgramId,
        title = name,
        searchableTitle = name,
        url = "",
        trailerId = "",
        previewId = "",
        headerDescription = "",
        headerLink = "",
        HeaderTemplate.NONE,
        0,
        false,
        imageResources = ImageResources(
            posterVerticalImage = attachments.firstOrNull { it.id in arrayOf("VerticalImage", "Poster") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: "",
            posterHorizontalImage = attachments.firstOrNull { it.id in arrayOf("HorizontalImage") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) } ?: "",
            contentBannerImage = attachments.firstOrNull { it.id in arrayOf("long_banner", "banner") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1280, 654) } ?: "",
            fullscreenImage = attachments.firstOrNull { it.id in arrayOf("Full_Screen_Image") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
            adBannerImage = attachments.firstOrNull { it.id in arrayOf("player_banner") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
            titleLogo = attachments.firstOrNull { it.id in arrayOf("title_logo") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) } ?: "",
        ),
        null,
        events = listOfNotNull<Program>(),
        prLevel = ParentalFactoryObject.getParentalFactoryCreator().definePRLevel(prLevel.toString()).value,
        prName = prName,
        assetStatus = if (extrafields.firstOrNull { it.name == "PPVEventId" }?.value.isNullOrEmpty()) {
            // Reached when there is no PPVEventId extrafield or its value is empty. A non-empty
            // value marks the event not allowed, sets isPayPerView and is copied into internalId.
            AssetStatus.LOGGED_ALLOWED
        } else {
            AssetStatus.LOGGED_NOT_ALLOWED
        },
        typeAsset = "EVENT",
        startOverUrl = "",
        catchUpUrl = "",
        startOverWindow = 0,
        positionBookmark = "",
        display_number = 0,
        lastStartOverUrl = "",
        guardTimeUI = 0,
        isFavourite = false,
        subtype = "",
        posterImageOrigin = "",
        vodInfo = VodInfo(
            synopsis = description.ifEmpty { shortDescription },
            cast = contributors?.map { "${it.firstName} ${it.lastName}" } ?: emptyList(),
            year = year.toIntOrNull() ?: 0,
            genre = genreEntityList?.firstOrNull()?.name ?: "",
            eventStart = startDate,
            eventEnd = endDate,
            internalId = extrafields.firstOrNull { it.name == "PPVEventId" }?.value ?: ""
        ),
        liveInfo = LiveInfo(),
        channelData = ChannelData(channelId = channelId),
        isPayPerView = extrafields.firstOrNull { it.name == "PPVEventId" }?.value?.isNotEmpty() == true
    )

    fun toDomainIAsset(channelId: String, preferenceService: PreferenceService): IAsset = AssetVod(
        title = if (name.isEmpty()) shortName else name,
        url = "",
        trailerId = "",
        previewId = "",
        id = id,
        prLevel = ParentalFactoryObject.getParentalFactoryCreator().definePRLevel(prLevel.toString()).value,
        assetStatus = if (extrafields.firstOrNull { it.name == "PPVEventId" }?.value.isNullOrEmpty()) {
            AssetStatus.LOGGED_ALLOWED
        } else {
            AssetStatus.LOGGED_NOT_ALLOWED
        },
        subtype = "EVENT",
        typeAsset = if (endDate.isPastFromNow() && canShowCatchUp(preferenceService)) "LIVE_CATCHUP" else "EVENT",
        imageResources = ImageResources(
            posterVerticalImage = attachments.firstOrNull { it.id in arrayOf("VerticalImage", "Poster") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                ?: "",
            posterHorizontalImage = attachments.firstOrNull { it.id in arrayOf("HorizontalImage") }
                ?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) } ?: "",
            contentBannerImage = attachments.firstOrNull { it.id in arrayOf("long_banner", "banner") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1280, 654) }
                ?: "",
            fullscreenImage = attachments.firstOrNull { it.id in arrayOf("Full_Screen_Image") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                ?: "",
            adBannerImage = attachments.firstOrNull { it.id in arrayOf("player_banner") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                ?: "",
            titleLogo = attachments.firstOrNull { it.id in arrayOf("title_logo") }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                ?: "",
        ),
        vodInfo = VodInfo(
            synopsis = description.ifEmpty { shortDescription },
            cast = contributors?.map { "${it.firstName} ${it.lastName}" } ?: emptyList(),
            year = year.toIntOrNull() ?: 0,
            genre = genreEntityList?.firstOrNull()?.name ?: "",
            eventStart = startDate,
            eventEnd = endDate,
            internalId = extrafields.firstOrNull { it.name == "PPVEventId" }?.value ?: ""
        ),
        originalId = channelId,
        prName = prName,
        assetExternalId = referenceProgramId,
        countries = countries.map { it.name },
        promotionType = extrafields.filter { it.name.equals(
            "Promotion_type", ignoreCase = true) }
            .map { it.value }
            .firstOrNull() ?: "",
        promotionLink = extrafields.filter { it.name.equals(
            "Promotion_link", ignoreCase = true) }
            .map { it.value }
            .firstOrNull() ?: "",
    )
    /**
     * Reads bit 2 (value 4) of flags, unlike canStartOver's bit 3. Example: flags = 5 gives "101",
     * whose first of three digits is '1', so true. flags = 3 gives "11", padded to "011", so
     * false. flags = 12 gives "1100", whose last three are "100", so true.
     */
    private fun canShowCatchUp(preferenceService: PreferenceService): Boolean {
        // true is passed as the default, so catch-up is on unless the preference was stored as
        // false.
        val cutvEnabled: Boolean =
            preferenceService.getPreference(PreferenceService.CUTV_ENABLED, true)
        if (!cutvEnabled) {
            return false
        } else {
            try {
                // For negative flags this yields the 32-digit two's-complement form, and takeLast
                // still reads the same bit.
                val binary = Integer.toBinaryString(flags)
                // Padding to three digits makes small values such as 1 ("001") read as a '0'
                // instead of their leading '1'.
                val last3Digits = binary.padStart(3, '0').takeLast(3)
                val canShowCatchUp = last3Digits.firstOrNull() == '1'
                return canShowCatchUp
            } catch (e: Exception) {
                return false
            }
        }
    }

    private fun canStartOver(preferenceService: PreferenceService): Boolean {
        // As in canShowCatchUp, true is passed as the default, so only a stored false turns
        // start-over off.
        val stovEnabled: Boolean =
            preferenceService.getPreference(PreferenceService.STOV_ENABLED, true)
        if (!stovEnabled) {
            return false
        }

        try {
            // For flags of 8 or more this reads bit 3 (value 8). Example: flags = 13 gives "1101",
            // which is all four digits and starts with '1', so start-over is allowed. With flags =
            // 5 ("101") the string is padded to "0101", so start-over is not allowed.
            val binary = Integer.toBinaryString(flags)
            val last4Digits = binary.padStart(4, '0').takeLast(4) // Get the last 4 digits
            val canStartOver = last4Digits.firstOrNull() == '1'  // Get the first char of last4Digits
            return canStartOver
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * start and end are integer-divided by 1000, so 1699999999999 becomes 1699999999. ppvId
     * matches PPVEventId on either the extrafield name or its id, and passes through ifNullOrEmpty
     * with null. When isExtended is true, both canShowCatchUp and canStartOver are forced to false
     * whatever the flags are. The image lists depend on client through the two helpers below.
     */
    fun toDomainProgram(
        channelId: String,
        preferenceService: PreferenceService,
        isExtended: Boolean = false,
        client: Client
    ) =
        Program(
            id = id,
            title = if (name.isEmpty()) shortName else name,
            shortDescription = if (description.isEmpty()) shortDescription else description,
            start = startDate / 1000,
            end = endDate / 1000,
            channelId = channelId,
            imageResources = ImageResources(
                fullscreenImage = getFullscreenImage(client),
                miniInfoImage = getMiniInfoImage(client)
            ),
            referenceProgramId = referenceProgramId,
            prLevel = ParentalFactoryObject.getParentalFactoryCreator()
                .definePRLevel(prLevel.toString()).value,
            year = year.toIntOrNull() ?: 0,
            promotionType = extrafields.filter { it.name.equals("Promotion_type", ignoreCase = true) }
                .map { it.value }
                .firstOrNull() ?: "",
            promotionLink = extrafields.filter { it.name.equals("Promotion_link", ignoreCase = true) }
                .map { it.value }
                .firstOrNull() ?: "",
            ppvId = extrafields.firstOrNull { it.name == "PPVEventId" || it.id == "PPVEventId" }?.value.ifNullOrEmpty(null),
            canShowCatchUp = canShowCatchUp(preferenceService) && !isExtended,
            canStartOver = canStartOver(preferenceService) && !isExtended,

        ).apply {
            // These properties are set after construction inside apply, so they override any
            // values the Program constructor may have given them.
            countries = this@ExtendedProgram.countries.map { it.name }
            prName = this@ExtendedProgram.prName
            // Entries with null or empty names are dropped and the rest are joined with
            // joinToString's default ", ". A null list gives null, while a list where every name
            // is empty gives "".
            genre = this@ExtendedProgram.genreEntityList
                ?.filter { !it.name.isNullOrEmpty() }
                ?.joinToString { it.name ?: "" }
            // Role matching ignores case, and trim removes the space left when one name part is
            // empty, e.g. firstName "" and lastName "Cruz" gives "Cruz".
            actors = this@ExtendedProgram.contributors?.filter { it.role.equals("Actor", true) }?.map { "${it.firstName} ${it.lastName}".trim() }
            directors = this@ExtendedProgram.contributors
                ?.filter { it.role.equals("Director", true) }
                ?.map { "${it.firstName} ${it.lastName}".trim() }
            // mapNotNull drops tracks with a null language after "ang" has been rewritten.
            subtitles = this@ExtendedProgram.subtitles?.mapNotNull { convertLanguageToValid(it.language) }
            languages = this@ExtendedProgram.dubbing?.mapNotNull { convertLanguageToValid(it.language) }
        }

    /**
     * An EPG_C_HD attachment anywhere in the list is preferred. Only without one is fallbackIds
     * searched, and there the first matching attachment in attachments order wins. UNIVISION never
     * falls back to banners.
     */
    private fun getFullscreenImage(client: Client): String {
        val preferredIds: List<String>
        val fallbackIds: List<String>

        // Both clients share the same preferred id. They differ only in the fallback set, and the
        // vals are assigned exactly once in each branch.
        if (client == Client.UNIVISION) {
            preferredIds = listOf("EPG_C_HD")
            fallbackIds = listOf("EPG_C", "HorizontalImage")
        } else {
            preferredIds = listOf("EPG_C_HD")
            // Fallback order in this list does not matter: with attachments [banner,
            // HorizontalImage] the banner is used, because the search follows attachment order.
            fallbackIds = listOf("HorizontalImage", "long_banner", "banner", "EPG_C")
        }

        // If the first EPG_C_HD attachment has a null value, the chain moves on to the fallback
        // search. A fallback match with a null value gives "", even if a later attachment would
        // have matched.
        return attachments.firstOrNull { it.id in preferredIds }
            ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
            ?: attachments.firstOrNull { it.id in fallbackIds }
                ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
            ?: ""
    }

    /**
     * There is no preferred tier here: the first attachment in attachments order whose id is in
     * the list is used, scaled to 704x321. UNIVISION accepts only EPG_C, so it gets "" even when a
     * HorizontalImage exists, unlike in getFullscreenImage.
     */
    private fun getMiniInfoImage(client: Client): String {
        val list: List<String> = if (client == Client.UNIVISION) {
            listOf("EPG_C")
        } else {
            listOf("HorizontalImage", "long_banner", "banner", "EPG_C")
        }

        return attachments.firstOrNull { it.id in list }?.value?.let { ImageResolutionConstants.getImageUrl(it, 704, 321) } ?: ""
    }

    private fun convertLanguageToValid(language: String?): String? {
        // Only the exact lowercase "ang" is rewritten. Other codes and null pass through
        // unchanged, and callers drop the nulls.
        return if (language == "ang") "eng" else language
    }
}
