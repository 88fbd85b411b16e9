/*
 * Removes a download task through the repository as soon as execute runs, then returns a one-item
 * flow of Unit that only signals that the removal call returned.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RemoveDownloadTaskUseCase(private val downloadRepository: DownloadRepository) :
    FlowUseCase<Unit, DownloadTask>() {

    override suspend fun execute(params: DownloadTask): Flow<Unit> {
        downloadRepository.removeDownloadTask(params)
        return flowOf(Unit)
    }
}
