package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.ActiveServices
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.PlayerMediaType

/**
 * A channel as the player needs it. image is the channel logo, carouselImage the channel image,
 * and activeServices names the services on: "replay" (catch-up) and "timeshift" (start-over).
 */
@Entity(tableName = "channel_player")
data class RChannelPlayer(
    @PrimaryKey var id: String,
    var title: String,
    var url: String,
    var image: String,
    var carouselImage: String,
    var userId: Long,
    override val expiresIn: Long,
    var prLevel: Int,
    var startOverUrl: String,
    var catchUpUrl: String,
    var startOverTimeWindow: Int,
    var playerMediaType: String,
    var multicastUdp: String,
    var number: Int,
    var prName: String?,
    var category: String,
    var year: Int,
    var type: String,
    var description: String?,
    var duration: Int,
    var isPPVChannel: Boolean,
    var activeServices: String,
    var isInteractive: Boolean,
    var isAdult: Boolean
) : Expirable(expiresIn) {
    /**
     * On writing, a null id becomes "", userId is always 0, and the program duration is divided by
     * 1000, so 5400000 becomes 5400. activeServices gets "replay" when cuService is set and
     * "timeshift" when stovService is set: both give "replay,timeshift", and neither gives "".
     */
    companion object {
        // One hour, in minutes
        const val TIME_TO_LIVE = 60L

        /**
         * The program fields (prName, year, description, duration) come from the program on air
         * when stored, if any.
         */
        fun AssetLive.toChannelPlayerDBModel() = RChannelPlayer(
            id = id ?: "",
            title = title,
            url = url,
            image = imageResources.channelLogoImage,
            carouselImage = imageResources.channelImage,
            userId = 0L,
            expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE),
            prLevel = prLevel,
            startOverUrl = startOverUrl,
            catchUpUrl = catchUpUrl,
            startOverTimeWindow = startOverWindow,
            playerMediaType = playerMediaType.name,
            multicastUdp = multicastUdp,
            number = dial,
            prName = currentEvent?.prName,
            category = category,
            year = currentEvent?.year ?: 0,
            type = typeAsset,
            description = currentEvent?.shortDescription,
            duration = ((currentEvent?.duration ?: 0L) / 1000).toInt(),
            isPPVChannel = isPayPerView,
            activeServices = listOfNotNull(
                "replay".takeIf { activeServicesList.cuService },
                "timeshift".takeIf { activeServicesList.stovService }
            ).joinToString(","),
            isInteractive = isInteractive,
            isAdult = isAdult
        )
    }

    /**
     * playerMediaType is stored as the enum name so that valueOf finds it again; any other text
     * makes valueOf throw IllegalArgumentException. activeServices is split on commas and each
     * flag is on when its word is present, so "" turns both off. trailerId and previewId come back
     * as "", events as empty and assetStatus as GUEST. prName, year, description, duration and
     * userId are not carried back.
     */
    fun toDomain() = AssetLive(
        title = title,
        url = url,
        trailerId = "",
        previewId = "",
        imageResources = ImageResources(channelLogoImage = image, channelImage = carouselImage),
        id = id,
        events = emptyList(),
        prLevel = prLevel,
        assetStatus = AssetStatus.GUEST,
        typeAsset = type,
        startOverUrl = startOverUrl,
        catchUpUrl = catchUpUrl,
        startOverWindow = startOverTimeWindow,
        dial = number,
        isPayPerView = isPPVChannel,
        category = category,
        playerMediaType = PlayerMediaType.valueOf(playerMediaType),
        multicastUdp = multicastUdp,
        isAdult = isAdult,
        activeServicesList = ActiveServices(
            replay = "replay" in activeServices.split(","),
            timeshift = "timeshift" in activeServices.split(",")
        ),
        isInteractive = isInteractive
    )
}
