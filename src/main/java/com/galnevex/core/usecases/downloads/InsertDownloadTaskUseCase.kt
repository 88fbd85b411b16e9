/*
 * Stores a download task through the download repository and hands back the repository's flow of
 * DownloadTask, so the caller receives whatever task value the repository emits for it.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class InsertDownloadTaskUseCase(
    private val downloadRepository: DownloadRepository
): FlowUseCase<DownloadTask, DownloadTask>(){

    override suspend fun execute(params: DownloadTask): Flow<DownloadTask> {
        return downloadRepository.insertDownloadTask(params)
    }

}
