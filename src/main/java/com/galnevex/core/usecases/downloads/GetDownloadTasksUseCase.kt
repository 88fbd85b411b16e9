/*
 * Returns the download repository's flow of all stored download tasks unchanged; the Unit
 * parameter carries no data and is ignored.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetDownloadTasksUseCase(
    private val downloadRepository: DownloadRepository
): FlowUseCase<List<DownloadTask>, Unit>() {

    override suspend fun execute(params:Unit): Flow<List<DownloadTask>>{
        return downloadRepository.getAllDownloadTasks()
    }
}
