/*
 * Declares lookups for detailed program, video, channel and folder assets. getProgram and
 * getExternalProgram take the same three arguments. The first emits an IAsset through a Flow,
 * while the second suspends and returns a nullable Program directly.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import kotlinx.coroutines.flow.Flow

interface ExtraInfoDataSource {
    /**
     * Both ids may be null, but channelPPV must always be given.
     */
    suspend fun getProgram(
        externalProgramId: String?,
        channelId: String?,
        channelPPV: Boolean
    ): Flow<IAsset>

    suspend fun getExternalProgram(
        externalProgramId: String?,
        channelId: String?,
        channelPPV: Boolean
    ): Program?

    suspend fun getVideoInfo(externalVideoId: String): Flow<IAsset>
    suspend fun getChannel(externalId: String): Flow<IAsset>
    /**
     * A folder needs a category external id as well as its own external id.
     */
    suspend fun getFolder(firstCategoryExternalId: String, externalId: String): Flow<IAsset>
    /**
     * Batch form: takes many video ids and emits one list.
     */
    suspend fun getExtendedVideos(externalVideoIds: List<String>): Flow<List<IAsset>>
    suspend fun getExtendedProgram(asset: IAsset): Flow<IAsset>
}
