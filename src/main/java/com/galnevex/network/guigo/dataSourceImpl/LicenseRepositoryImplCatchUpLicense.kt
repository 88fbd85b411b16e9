/*
 * Resolves a catch-up program's playback license and emits it as one CatchUpPlayableItem. It
 * derives a program id from the asset or playable item, finds the matching channel, fetches the
 * extended program, then requests catch-up playing info for that program's reference id. Every
 * collaborator comes from the passed LicenseRepositoryImpl. An invalid-terminal reply, or a reply
 * with no playable URL, ends in an exception instead of an emission.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.exceptions.InvalidTerminalException
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.player.CatchUpPlayableItem
import com.galnevex.common.domain.player.PlayableItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Emits at most one item per call, and only after both network calls succeed.
 */
internal suspend fun FlowCollector<PlayableItem>.emitCatchUpLicense(
    asset: IAsset?,
    licenseRepository: LicenseRepositoryImpl,
    playableItem: PlayableItem?,
){
    // Prefers the reference program id, then the program id, then the asset id (or the playable item id when the asset id is empty)
    val program = asset?.program?.referenceProgramId.ifNullOrEmptyDefault(
        asset?.program?.id.ifNullOrEmptyDefault(asset?.idAsset?.ifEmpty { playableItem?.id ?: "" } ?: "")
    )
    // Suspends until the channel flow yields a non-empty list, so a cold or still-loading
    // repository does not produce a null channel. The channel is then matched on any of four ids.
    val live = licenseRepository.channelRepository.getChannels().first{it.isNotEmpty()}.firstOrNull { it.id == asset?.idAsset || it.id == playableItem?.channelId || it.id == asset?.program?.channelId || it.id == asset?.assetExternalId }
    // Numeric ids are looked up as program ids, any other as external ids
    val responseExtendedProgram = if(program.toIntOrNull() != null){
        licenseRepository.channelsApi.getExtendedProgram(live?.idAsset, program)
    }else{
        licenseRepository.channelsApi.getExtendedProgram(live?.idAsset, program_external_id = program)
    }
    val extendedProgram = responseExtendedProgram.response
    // Falls back to the extended program's own id when it has no reference id. This value, not the
    // earlier program id, drives the license request.
    val programReference = extendedProgram.referenceProgramId.ifNullOrEmptyDefault(extendedProgram.id)
    val channel = live?.idAsset.ifNullOrEmpty(playableItem?.channelId ?: "").toString()
    val response = if(programReference.toIntOrNull() != null){
        licenseRepository.licenseApi.getCatchupVodLivePlayingInfo(licenseRepository.secureId, channel, program_id = programReference)
    }else{
        licenseRepository.licenseApi.getCatchupVodLivePlayingInfo(licenseRepository.secureId, channel, program_external_id = programReference)
    }
    // The terminal is rejected here: the app is sent to the main screen with a login reason before
    // the exception is thrown.
    if (response.response.code == "INVALID_TERMINAL") {
        licenseRepository.provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")
        throw InvalidTerminalException()
    } else if (response.response.url.isNullOrEmpty() && response.response.playingUrl.isNullOrEmpty()) {
        // The reply has neither url nor playingUrl, so its message becomes the exception text.
        throw Exception(response.response.msg)
    } else {
        // The id stays the originally resolved program value. url wins when non-empty, otherwise
        // playingUrl. A start of 1000 and an end of 4600 give a duration of 3600.
        emit(
            CatchUpPlayableItem(
                _id = program,
                _title = extendedProgram.name,
                _token = response.response.token ?: response.response.casToken,
                _url = response.response.url?.takeIf { it.isNotEmpty() } ?: response.response.playingUrl,
                _bookmarkPosition = playableItem?.bookmarkPosition ?: 0,
                _channelId = live?.idAsset ?: "",
                _adBannerURL = asset?.images?.adBannerImage,
                duration = extendedProgram.endDate - extendedProgram.startDate,
                channelName = live?.titleAsset ?: "",
                startTime = extendedProgram.startDate,
                endTime = extendedProgram.endDate,
                isInteractive = live?.isInteractive ?: false,
                promotionType = extendedProgram.toDomainIAsset(
                    channelId = live?.idAsset ?: "",
                    preferenceService = licenseRepository.preferenceService
                ).promotionTypeValue,
                promotionLink = extendedProgram.toDomainIAsset(
                    channelId = live?.idAsset ?: "",
                    preferenceService = licenseRepository.preferenceService
                ).promotionLinkValue
            )
        )
    }
}
