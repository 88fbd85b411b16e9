/*
 * Turns a chosen asset or playable item into a ready-to-play item by asking the license API for
 * playback info for live, start-over, catch-up, VOD, trailer, recording and a separate SVOD path.
 * Each method returns a cold flow that emits once when collected. Most of them make one request,
 * then treat an INVALID_TERMINAL code by broadcasting a return to the main screen and throwing.
 * They then resolve the channel or asset, fill a missing current event from today's programs, and
 * build an item from the response URL, token and bookmark. Refusals such as an unpaid pay-per-view
 * event, a parental PIN, blocked content or a replay wait are thrown as typed exceptions, and most
 * of these carry the item so the caller can act on it. Several methods write into their inputs:
 * setProgram on the channel or asset, and reloadItem or bookmarkPosition on the incoming item.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.exceptions.BlockedContentException
import com.galnevex.common.domain.exceptions.CatchUpPleaseWaitExceptione
import com.galnevex.common.domain.exceptions.InvalidTerminalException
import com.galnevex.common.domain.exceptions.MediaTypeNotFoundException
import com.galnevex.common.domain.exceptions.ParentalPinException
import com.galnevex.common.domain.exceptions.ProgramPPVNotPurchasedException
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.common.domain.parentalRating.ParentalRatingStatus
import com.galnevex.common.domain.player.AuxiliaryPlayableItem
import com.galnevex.common.domain.player.LivePlayableItem
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.StartOverPlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.PaymentRepositoryDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.LicenseApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.model.LivePlayingInfo
import com.galnevex.network.guigo.domain.model.LivePlayingInfoResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Every dependency is held as an internal property. The channel, program, payment and preference
 * services feed the lookups, and provideBroadcast is used only for the invalid-terminal redirect.
 */
class LicenseRepositoryImpl(
    internal val licenseApi: LicenseApi,
    internal val channelRepository: ChannelRepository,
    internal val subscriptionsApi: SubscriptionsApi,
    internal val channelsApi: ChannelsApi,
    internal val programRepository: ProgramRepository,
    internal val paymentRepositoryDataSource: PaymentRepositoryDataSource,
    internal val clientConfigurationProvider: ClientConfigurationProvider,
    internal val preferenceService: PreferenceService,
    internal val infoDataSource: ExtraInfoDataSource,
    internal val provideBroadcast: ProvideBroadcast,
) : LicenseRepository {

    /**
     * Read once at construction. Every license request below passes this same value first.
     */
    internal val secureId = clientConfigurationProvider.secureId

    /**
     * The channel is looked up in the player channel list, so the caller's asset only serves as a
     * key or a fallback. If the channel has no current event, one is loaded and its pay-per-view
     * plan attached. The item passes the purchase and parental checks before a LivePlayableItem is
     * emitted.
     */
    override fun obtainLiveLicense(
        asset: IAsset?,
        playableItem: PlayableItem?,
        payPerViewRepository: PayPerViewRepository
    ): Flow<PlayableItem> = flow {
        // Takes only the first emission of the channel list. If that list is empty, every find
        // below returns null.
        val channelsFlow = channelRepository.getChannelsForPlayer().first()
        // With no asset, the item's channelId is the key. With an asset, its idAsset is the key,
        // and the asset itself is used when no channel matches.
        var channel = if (asset == null) {
            channelsFlow.find {
                it.id == playableItem?.channelId
            }
        } else {
            channelsFlow.find {
                it.id == asset.idAsset
            } ?: asset
        }

        // For a start-over item the channel is always looked up again by the item's channelId,
        // even when an asset was given. A miss leaves it null and sends an empty id to the API.
        val response = if (playableItem is StartOverPlayableItem) {
            channel = channelsFlow.find {
                it.id == playableItem.channelId
            }
            licenseApi.getLiveVodPlayingInfo(secureId, channel?.idAsset ?: "")
        } else {
            // An empty assetExternalId falls back to idAsset. A channel listed under that id
            // replaces the current choice; otherwise the current choice stays.
            val channelExternalId =
                channel?.assetExternalId?.ifEmpty { channel?.idAsset }
            val updatedChannel = channelsFlow.find {
                it.id == channelExternalId
            }
            if (updatedChannel != null) {
                channel = updatedChannel
            }
            // A multicast or unresolved channel gets a placeholder response with an empty URL and
            // position 0, so no network call is made. The URL then has to come from multicastUdp
            // further down.
            if (channel != null && channel.playerMediaType != PlayerMediaType.MULTICAST) {
                licenseApi.getLiveVodPlayingInfo(
                    secureId,
                    channel.assetExternalId.ifEmpty { channel.idAsset } ?: ""
                )
            } else {
                // No license request for multicast or unknown channels
                LivePlayingInfoResponse(
                    LivePlayingInfo("", position = 0)
                )
            }

        }

        // Unlike the other methods, the live path only acts on INVALID_TERMINAL when the client
        // configuration asks for the broadcast. Otherwise the code is ignored and the flow
        // continues.
        if (response.response.code == "INVALID_TERMINAL" && clientConfigurationProvider.hasToSendInvalidTerminalBroadcast()) {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        // This check runs after the response check, so an invalid terminal is reported before a
        // missing channel.
        if (channel == null) {
            throw Exception("ASSET NOT FOUND")
        }

        // Get current event
        if (channel.currentEvent == null) {
            // The window runs from the start to the end of the current day. The first program
            // returned for the channel is taken as its current event.
            val today = DateUtils.restartDay()
            val todayInMillis = today.timeInMillis
            val lastDateOfday = DateUtils.setLastDateOfDay()
            val lastDateInMillis = lastDateOfday.timeInMillis
            val programs = programRepository.getCurrentPrograms(
                todayInMillis,
                lastDateInMillis,
                channel.assetExternalId.ifEmpty { channel.idAsset },
            ).first()

            val program = programs.firstOrNull()
            if (program != null) {
                if (program.ppvId.isNullOrEmpty() || program.payPerViewPlan == null) {
                    program.payPerViewPlan =
                        payPerViewRepository.findPayPerViewById(program.ppvId)
                }

                // setProgram mutates the shared channel object from the channel list. Later reads
                // of currentEvent and program, both here and by other holders of that object, see
                // this program.
                channel.setProgram(program)
            }
        }

        // A pay-per-view event must have been purchased by the user
        (channel as? AssetLive)?.currentEvent?.payPerViewPlan?.let { plan ->
            val request = UserOrderHistoryRequest(
                0,
                "ONE TIME SERVICE PLAN"
            )
            val purchases = paymentRepositoryDataSource.getUserOrderHistory(request)
            val purchase = purchases.find {
                it.productId == plan.externalId
            }
            if (purchase == null) {
                throw ProgramPPVNotPurchasedException(channel as AssetLive)
            }
        }

        // Skipped when there is no incoming item, when the item is a reload, or when a PIN was
        // already requested. It is also skipped when the current event has no prLevel, because
        // return@also leaves the block.
        playableItem?.also { item ->
            if (!item.reloadItem && !item.pinRequested) {
                val parentalRating =
                    checkParentalRating(channel.currentEvent?.prLevel ?: return@also)
                // BLOCKED and NOT_ALLOWED both lead here. reloadItem is set before throwing, so
                // when the same item is passed back after the PIN prompt, this check is skipped.
                if (parentalRating !is ParentalRatingStatus.ALLOWED<Unit>) {
                    item.reloadItem = true
                    throw ParentalPinException(item)
                }
            }
        }

        // An empty or null url falls back to playingUrl, then to an empty string.
        val url: String = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: "")

        // multicastUdp, when present, replaces the license URL. The bookmark order is the
        // channel's numeric bookmark string, then the response position, then 0. Start-over is
        // offered only when the program, the current event and the channel's stov service all
        // allow it.
        val newChannel = LivePlayableItem(
            _id = channel.currentEvent?.id ?: channel.idAsset,
            _title = channel.currentEvent?.title ?: "",
            _token = response.response.token ?: response.response.casToken,
            _url = channel.multicastUdp.ifNullOrEmptyDefault(url),
            _bookmarkPosition = channel.bookmarkPosition?.toIntOrNull()
                ?: response.response.position ?: 0,
            _channelId = channel.assetExternalId.ifEmpty { channel.idAsset },
            _adBannerURL = channel.images.adBannerImage,
            canStartOver = (channel.program?.isStartOverEnabled ?: false) &&
                    (channel.currentEvent?.isStartOverEnabled ?: false) && channel.activeServices.stovService,
            startTime = channel.program?.start ?: 0L,
            endTime = channel.program?.end ?: 0L,
            channelName = channel.titleAsset,
            _playerType = when {
                // A multicast address always wins. An unset media type is played as OTT.
                !channel.multicastUdp.isNullOrEmpty() -> PlayerMediaType.MULTICAST
                channel.playerMediaType == PlayerMediaType.NONE -> PlayerMediaType.OTT
                else -> channel.playerMediaType
            },
            isPpvChannel = channel.isPayPerView,
            isInteractive = channel.isInteractive,
            promotionType = channel.currentEvent?.promotionType ?: "",
            promotionLink =  channel.currentEvent?.promotionLink ?: ""
        )
        // With no incoming item the new item counts as a reload. Otherwise the incoming flag is
        // copied, which may be the value just set by the parental check.
        newChannel.reloadItem = playableItem?.reloadItem ?: true

        emit(newChannel)

    }

    /**
     * Maps the stored parental setting through definePRLevel to a number and then to a
     * ParentalRatingLevels entry. An unmatched number is treated as NOT_RATED. Example: a stored
     * level whose value is 3 and an event rated 4 gives NOT_ALLOWED, while an event rated 3 gives
     * ALLOWED.
     */
    private fun checkParentalRating(parentalRating: Int): ParentalRatingStatus<Unit> {
        val parentalFactoryCreator = ParentalFactoryObject.parentalFactoryCreator
        val pinStored: String = preferenceService.getParentalLevel().toString()
        val parentalInt = parentalFactoryCreator.definePRLevel(pinStored).value

        val parentalLevel =
            ParentalRatingLevels.values().firstOrNull { it.value == parentalInt }

        // A blocked setting refuses every event, whatever its rating.
        if (parentalLevel == ParentalRatingLevels.LEVEL_BLOCKED) {
            return ParentalRatingStatus.BLOCKED(Unit)
        }
        return if ((parentalLevel ?: ParentalRatingLevels.NOT_RATED).value < parentalRating) {
            ParentalRatingStatus.NOT_ALLOWED(Unit)
        } else {
            ParentalRatingStatus.ALLOWED(Unit)
        }
    }

    /**
     * Not part of LicenseRepository. Keyed by the item's channelId, it reports INVALID_TERMINAL
     * without any configuration check. The current event is filled without pay-per-view or
     * parental checks.
     */
    internal fun trySvodLicense(asset: IAsset?, item: PlayableItem?): Flow<PlayableItem> = flow {
        val response = licenseApi.getVodPlayingInfo2(secureId, item?.channelId ?: "")

        if (response.response.code == "INVALID_TERMINAL") {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        // The request has already been made when a null asset is rejected.
        if (asset == null) {
            throw Exception("ASSET NOT FOUND")
        }

        // Get current event
        if (asset.currentEvent == null) {
            val today = DateUtils.restartDay()
            val todayInMillis = today.timeInMillis
            val lastDateOfday = DateUtils.setLastDateOfDay()
            val lastDateInMillis = lastDateOfday.timeInMillis
            val programs = programRepository.getCurrentPrograms(
                todayInMillis,
                lastDateInMillis,
                asset.assetExternalId.ifEmpty { asset.idAsset },
            ).first()

            programs.firstOrNull()?.apply {
                asset.setProgram(this)
            }

        }

        // With no numeric bookmark on the asset, playback starts at 1, and the response position
        // is not used.
        val newItem = VodPlayableItem(
            _id = asset.currentEvent?.id ?: asset.idAsset,
            _title = asset.currentEvent?.title ?: "",
            _token = response.response.token
                ?: response.response.casToken,
            _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
            _bookmarkPosition = asset.bookmarkPosition?.toIntOrNull() ?: 1,
            _adBannerURL = asset.images.adBannerImage,
            _playerType = when {
                !asset.multicastUdp.isNullOrEmpty() -> PlayerMediaType.MULTICAST
                asset.playerMediaType == PlayerMediaType.NONE -> PlayerMediaType.OTT
                else -> asset.playerMediaType
            }
        )
        emit(newItem)
    }

    /**
     * Keyed by the asset's id only; the incoming playableItem is not read. The media type is
     * passed through unchanged, so NONE stays NONE here.
     */
    override fun obtainTrailerLicense(asset: IAsset?, playableItem: PlayableItem?): Flow<PlayableItem> =
        flow {
            val response = licenseApi.getTrailerVodPlayingInfo(secureId, asset?.idAsset ?: "")

            // A null code skips the invalid-terminal check.
            response.response.code?.let {
                if (it == "INVALID_TERMINAL") {
                    provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

                    throw InvalidTerminalException()
                }
            }

            asset ?: throw Exception("ASSET NOT FOUND")

            val item = VodPlayableItem(
                _id = asset?.idAsset ?: "",
                _title = asset?.currentEvent?.title ?: "",
                _token = response.response.token ?: response.response.casToken,
                _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
                _bookmarkPosition = asset?.bookmarkPosition?.toIntOrNull()
                    ?: response.response.position ?: 0,
                _adBannerURL = asset?.images?.adBannerImage ?: "",
                _playerType = asset?.playerMediaType ?: PlayerMediaType.NONE
            )

            emit(item)
        }

    /**
     * The request key is the item's channelId, then the asset's idAsset. The bookmark is taken
     * from the item, then the asset's numeric string, then the response position, then 0.
     */
    override fun obtainVodLicense(asset: IAsset?, playableItem: PlayableItem?): Flow<PlayableItem> = flow {
        val response = licenseApi.getVodPlayingInfo(secureId, playableItem?.channelId ?: asset?.idAsset ?: "")
        if (response.response.code == "INVALID_TERMINAL") {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        asset ?: throw Exception("ASSET NOT FOUND")

        val newItem = VodPlayableItem(
            _id = asset?.idAsset ?: "",
            _title = asset?.currentEvent?.title ?: "",
            _token = response.response.token ?: response.response.casToken,
            _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
            _bookmarkPosition = playableItem?.bookmarkPosition
                ?: asset?.bookmarkPosition?.toIntOrNull()
                ?: response.response.position
                ?: 0,
            _adBannerURL = asset?.images?.adBannerImage ?: "",
            // NONE is played as OTT, as in the other paths; only a missing asset has no media type.
            _playerType = if (asset?.playerMediaType == PlayerMediaType.NONE) PlayerMediaType.OTT else asset?.playerMediaType ?: PlayerMediaType.NONE
        )
        // The incoming flag is kept and is forced on for adult content.
        newItem.pinRequested = playableItem?.pinRequested ?: false
        (asset as? AssetVod)?.also { vod ->
            when {
                vod.isAdult -> newItem.pinRequested = true
            }
        }

        // A PIN request takes precedence over a missing media type, so adult content with type
        // NONE is reported as a parental case.
        val noMediaType: Boolean = newItem.playerType == PlayerMediaType.NONE
        if (newItem.pinRequested || noMediaType) {
            if (newItem.pinRequested) {
                // The flag is cleared before the exception carries newItem out, so a retry with
                // that item does not ask for the PIN again unless the content is adult.
                newItem.pinRequested = false

                val prLevel = asset?.currentEvent?.prLevel ?: 0
                val parentalInt = ParentalFactoryObject.parentalFactoryCreator
                    .definePRLevel(preferenceService.getParentalLevel().toString()).value
                // Content rated above the stored level, up to LEVEL_BLOCKED's value, is refused
                // outright. Example: stored level 2 and event rating 3 gives blocked. An event
                // rating at or below 2 gets a PIN prompt, and a missing rating counts as 0.
                val isBlocked = prLevel in (parentalInt + 1)..ParentalRatingLevels.LEVEL_BLOCKED.value
                if (isBlocked) {
                    throw BlockedContentException(newItem)
                }

                throw ParentalPinException(newItem)
            }

            throw MediaTypeNotFoundException(newItem)
        }

        emit(newItem)
    }

    /**
     * The channel id is the asset's idAsset or the item's channelId. The program id and reference
     * id come from the asset's current event, or else from an incoming AuxiliaryPlayableItem.
     */
    override fun obtainCatchUpLicense(asset: IAsset?, playableItem: PlayableItem?): Flow<PlayableItem> = flow {
        val response = licenseApi.getCatchUpPlayingInfo(
            secureId,
            asset?.idAsset.ifNullOrEmptyDefault(playableItem?.channelId ?: ""),
            asset?.currentEvent?.id ?: (playableItem as? AuxiliaryPlayableItem)?.programId ?: "",
            asset?.currentEvent?.referenceProgramId ?: (playableItem as? AuxiliaryPlayableItem)?.referenceId
        )

        if (response.response.code == "INVALID_TERMINAL") {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        // Most fields come from the asset, with the incoming auxiliary item as the fallback for
        // ids and title. The reference id reverses that order, with the incoming auxiliary item
        // first.
        val newPlayableItem = AuxiliaryPlayableItem(
            channelId = asset?.idAsset.ifNullOrEmptyDefault(playableItem?.channelId ?: ""),
            programId = asset?.currentEvent?.id ?: (playableItem as? AuxiliaryPlayableItem)?.programId ?: "",
            title = asset?.currentEvent?.title ?: playableItem?.title ?: "",
            drmToken = response.response.token ?: response.response.casToken,
            playerUrl = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
            bookmarkPosition = playableItem?.bookmarkPosition?.also {
                // The item's bookmark is used once: after being read, an incoming
                // AuxiliaryPlayableItem is reset to 1, so reusing it starts at 1.
                if (playableItem is AuxiliaryPlayableItem) {
                    playableItem.bookmarkPosition = 1
                }
            } ?: asset?.bookmarkPosition?.toIntOrNull() ?: response.response.position ?: 1,
            adImagePath = asset?.images?.adBannerImage,
            externalChannel = asset?.assetExternalId.ifNullOrEmptyDefault(asset?.idAsset ?: ""),
            isStartOverEnable = (asset?.program?.isStartOverEnabled ?: false) && (asset?.currentEvent?.isStartOverEnabled
                ?: false) && asset?.activeServices?.stovService ?: false,
            programStart = asset?.currentEvent?.start ?: 0L,
            programEnd = asset?.currentEvent?.end ?: 0L,
            chTitle = asset?.titleAsset,
            playerMediaType = asset?.playerMediaType ?: PlayerMediaType.NONE,
            isPurchasable = asset?.isPayPerView ?: false,
            isInteractive = asset?.isInteractive ?: false,
            promotionType = asset?.currentEvent?.promotionType ?: "",
            referenceId = (playableItem as? AuxiliaryPlayableItem)?.referenceId ?: asset?.currentEvent?.referenceProgramId,
            externalProgramId = (playableItem as? AuxiliaryPlayableItem)?.externalProgramId,
            promotionLink = asset?.currentEvent?.promotionLink ?: ""
        )

        // Here a missing item means not a reload, unlike the live path.
        newPlayableItem.reloadItem = playableItem?.reloadItem ?: false
        if (!newPlayableItem.reloadItem) {
            playableItem?.apply {
                // A first request for a replay-TV item is turned into a wait signal that carries
                // the built item. Its reloadItem is false unless the incoming item was a reload.
                if ((playableItem as? AuxiliaryPlayableItem)?.isReplayTv == true) {
                    throw CatchUpPleaseWaitExceptione(newPlayableItem)
                }
            }
        }

        emit(newPlayableItem)
    }

    /**
     * Suspends until the channel list is non-empty. first throws NoSuchElementException when no
     * channel matches, unlike find in the live path. A missing current event must be found in
     * today's programs, or the flow fails.
     */
    override fun obtainStartOverLicense(asset: IAsset?, playableItem: PlayableItem?): Flow<PlayableItem> = flow {

        val channelsFlow = channelRepository.getChannels().first { it.isNotEmpty() }

        // The asset matches on either its idAsset or its assetExternalId.
        val channel = if (asset == null) {
            channelsFlow.first {
                it.id == playableItem?.channelId
            }
        } else {
            channelsFlow.first {
                it.id == asset.idAsset || it.id == asset.assetExternalId
            }
        }

        if (channel.currentEvent == null) {
            val today = DateUtils.restartDay()
            val todayInMillis = today.timeInMillis
            val lastDateOfday = DateUtils.setLastDateOfDay()
            val lastDateInMillis = lastDateOfday.timeInMillis
            val programs = programRepository.getCurrentPrograms(
                todayInMillis,
                lastDateInMillis,
                channel.idAsset,
            ).first()
            val program = programs.firstOrNull() ?: throw Exception("Program not found exception")
            channel.setProgram(program)
        }

        // referenceProgramId is preferred, and an empty or null value falls back to the event id.
        val refId = channel.currentEvent?.referenceProgramId
        val programId = channel.currentEvent?.id
        val paramFinal = refId.ifNullOrEmptyDefault(programId ?: "")

        // A numeric id goes as the fourth argument with null in the third, and any other id goes
        // as the third. Example: 12345 goes fourth, while abc-9 goes third.
        val response = if (paramFinal.toIntOrNull() != null)
            licenseApi.getStartOverVodLivePlayingInfo(
                secureId,
                channel.idAsset,
                null,
                paramFinal
            ) else
            licenseApi.getStartOverVodLivePlayingInfo(
                secureId,
                channel.idAsset,
                paramFinal
            )

        if (response.response.code == "INVALID_TERMINAL") {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        // A response with neither URL fails with the server's msg as the exception message.
        if (!response.response.url.isNullOrEmpty() || !response.response.playingUrl.isNullOrEmpty()) {

            // The channel's idAsset serves as both the item id and the channel id. The bookmark
            // ignores the response position and defaults to 1.
            val newChannel = StartOverPlayableItem(
                _id = channel.idAsset,
                _title = channel.currentEvent?.title ?: "",
                _token = response.response.token ?: response.response.casToken,
                _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
                _bookmarkPosition = playableItem?.bookmarkPosition
                    ?: asset?.bookmarkPosition?.toIntOrNull()
                    ?: 1,
                _channelId = channel.idAsset,
                _adBannerURL = channel.images.adBannerImage,
                startTime = channel.currentEvent?.start ?: 0L,
                endTime = channel.currentEvent?.end ?: 0L,
                channelName = channel.titleAsset,
                isInteractive = channel.isInteractive,
                promotionType = channel.currentEvent?.promotionType ?: "",
                promotionLink = channel.currentEvent?.promotionLink ?: ""
            )

            emit(newChannel)
        } else {
            throw Exception(response.response.msg)
        }
    }

    /**
     * The channel id is the item's channelId, then the asset's idAsset.
     */
    override fun obtainRecordingLicense(asset: IAsset?, playableItem: PlayableItem?): Flow<PlayableItem> = flow {
        // Same numeric or non-numeric split as start-over, with the item's referenceId preferred
        // over the asset's current event reference.
        val paramFinal = (playableItem as? AuxiliaryPlayableItem)?.referenceId.ifNullOrEmptyDefault(asset?.currentEvent?.referenceProgramId ?: "")

        val response = if (paramFinal.toIntOrNull() != null)
            licenseApi.getRecordingVodPlayingInfo(
                secureId,
                playableItem?.channelId
                    ?: asset?.idAsset ?: "",
                null,
                paramFinal
            ) else
            licenseApi.getRecordingVodPlayingInfo(
                secureId,
                playableItem?.channelId
                    ?: asset?.idAsset ?: "",
                paramFinal
            )

        if (response.response.code == "INVALID_TERMINAL") {
            provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")

            throw InvalidTerminalException()
        }

        val item = VodPlayableItem(
            _id = playableItem?.channelId
                ?: asset?.idAsset ?: "",
            _title = playableItem?.title ?: asset?.currentEvent?.title ?: "",
            _token = response.response.token ?: response.response.casToken,
            _url = response.response.url.ifNullOrEmptyDefault(response.response.playingUrl ?: ""),
            _bookmarkPosition = playableItem?.bookmarkPosition?.also {
                // As in catch-up, an incoming AuxiliaryPlayableItem's bookmark is read once and
                // then reset to 1.
                if (playableItem is AuxiliaryPlayableItem) {
                    playableItem.bookmarkPosition = 1
                }
            } ?: playableItem?.bookmarkPosition
            ?: asset?.bookmarkPosition?.toIntOrNull() ?: 1,
            _adBannerURL = asset?.images?.adBannerImage,
            _playerType = asset?.playerMediaType
                ?: PlayerMediaType.NONE
        )

        emit(item)
    }
}
