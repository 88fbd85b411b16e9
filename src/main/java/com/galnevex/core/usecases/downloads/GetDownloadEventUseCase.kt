/*
 * Passes the String key straight to the download repository and returns its flow of AssetVod
 * without changing it; the AssetVod type allows null.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetDownloadEventUseCase(
    private val downloadRepository: DownloadRepository
) : FlowUseCase<AssetVod?, String>() {

    override suspend fun execute(params: String): Flow<AssetVod?> {
        return downloadRepository.getVideoDownloadAsset(params)
    }
}
