/*
 * Declares extra-info lookups for a video, a channel, a folder, a program and extended videos or
 * programs. Single lookups emit a nullable result, and the list lookup emits a list.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import kotlinx.coroutines.flow.Flow

interface ExtraInfoRepository {

    suspend fun getVideoInfo(externalVideoId: String): Flow<IAsset?>
    suspend fun getChannel(externalId: String): Flow<IAsset?>
    suspend fun getFolder(firstCategoryExternalId: String, externalId: String): Flow<IAsset?>
    suspend fun getProgram(externalProgramId: String, channelId: String): Flow<IAsset?>
    suspend fun getExtendedVideos(externalVideoIds: List<String>): Flow<List<IAsset>>
    /**
     * Takes the same inputs as getProgram but emits a nullable Program instead of an IAsset.
     */
    suspend fun getProgramAsset(externalProgramId: String,channelId: String): Flow<Program?>
    suspend fun getExtendedProgram(asset: IAsset): Flow<IAsset?>

}
