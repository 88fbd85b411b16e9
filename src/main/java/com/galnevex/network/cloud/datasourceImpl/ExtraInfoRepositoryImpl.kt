/*
 * Fetches channel, video, program and folder details, passing most calls straight to the remote
 * data source. The two program lookups first read the user's subscribed channels from the channel
 * repository, find the requested channel by id and send its pay-per-view flag with the remote
 * request.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ExtraInfoRepositoryImpl(
    private val remote : ExtraInfoDataSource,
    private val channelRepository: ChannelRepository
) : ExtraInfoRepository {

    //Provee datos del canal
    override suspend fun getChannel(externalId: String) = remote.getChannel(externalId)

    //Provee datos del video
    override suspend fun getVideoInfo(externalVideoId: String) = remote.getVideoInfo(externalVideoId)

    //Provee datos de los videos extendidos
    override suspend fun getExtendedVideos(externalVideoIds: List<String>) = remote.getExtendedVideos(externalVideoIds)

    //Provee datos del programa
    override suspend fun getProgram(externalProgramId: String, channelId: String): Flow<IAsset> {
        // Each list from the subscribed-channels flow is searched by id, and a list without
        // channelId yields nothing, so the returned flow can emit no program at all.
        return flow  {
            channelRepository.getChannelsUserSubscribed().collect { list ->
                list.find { lives ->
                    lives.id == channelId
                }?.let{ live ->
                    val programFlow =  remote.getProgram(
                        externalProgramId = externalProgramId,
                        channelId = channelId,
                        channelPPV = live.isPayPerView
                    )

                    // emitAll forwards every program item before the next channel list is handled,
                    // so each later list that still holds the channel triggers another remote
                    // request and re-emits the program.
                    emitAll(programFlow)

                }
            }
        }
    }



    //Provee datos del programa
    override suspend fun getProgramAsset(externalProgramId: String, channelId: String): Flow<Program> {
        return flow  {
            // first suspends until a non-empty list arrives and then stops collecting, so only one
            // remote call is made; if the source flow ends with only empty lists, first throws
            // NoSuchElementException.
            channelRepository.getChannelsUserSubscribed().first { it.isNotEmpty() }?.let{ channels ->
                val live= channels.find { lives ->
                    lives.id == channelId
                }
                // Unlike getProgram, an unknown channel id does not stop the lookup here: the
                // request is sent with channelPPV false.
                val program =  remote.getExternalProgram(
                    externalProgramId = externalProgramId,
                    channelId = channelId,
                    channelPPV = live?.isPayPerView ?: false
                )

                // A null program ends the flow with no emission.
                program?.let {
                    emit(program)
                }
            }
        }
    }


    //Proveer datos programa extendidos.
    override suspend fun getExtendedProgram(asset: IAsset) = remote.getExtendedProgram(asset)

    //Provee datos del folder
    override suspend fun getFolder(
        firstCategoryExternalId: String,
        externalId: String
    ) = remote.getFolder(
        firstCategoryExternalId = firstCategoryExternalId,
        externalId = externalId
    )
}
