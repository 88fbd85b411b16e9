package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

/**
 * The Int is passed as the named taskId; the emitted task is nullable.
 */
class GetDownloadTaskByIdUseCase(
    private val downloadRepository: DownloadRepository
):FlowUseCase<DownloadTask?, Int>() {

    override suspend fun execute(params:Int): Flow<DownloadTask?>{
        return downloadRepository.getDownloadTask(taskId = params)
    }

}
