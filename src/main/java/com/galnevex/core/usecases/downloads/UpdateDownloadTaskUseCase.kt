/*
 * Hands a download task to the repository for update and returns the repository's flow as is, with
 * no mapping, filtering or error handling added here.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

class UpdateDownloadTaskUseCase(private val downloadRepository: DownloadRepository) :
    FlowUseCase<DownloadTask, DownloadTask>() {

    override suspend fun execute(params: DownloadTask): Flow<DownloadTask> {
        return downloadRepository.updateDownloadTask(params)
    }
}
