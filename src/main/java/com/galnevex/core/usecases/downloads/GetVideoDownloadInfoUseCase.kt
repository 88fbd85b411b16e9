/*
 * Fetches download info for the video identified by the given String by forwarding it to the
 * repository and returning that flow, whose DownloadInfo type allows null.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetVideoDownloadInfoUseCase(
    private val downloadRepository: DownloadRepository
): FlowUseCase<DownloadInfo?, String>() {

    override suspend fun execute(params: String): Flow<DownloadInfo?> {
        return downloadRepository.getVideoDownloadInfo(params)
    }
}
