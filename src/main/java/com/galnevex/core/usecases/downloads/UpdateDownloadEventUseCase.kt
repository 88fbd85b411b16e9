/*
 * Passes a download event straight to the repository and returns the repository's flow unchanged,
 * so the repository alone decides what is emitted and when.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

class UpdateDownloadEventUseCase(private val downloadRepository: DownloadRepository) :
    FlowUseCase<DownloadEvent, DownloadEvent>() {

    override suspend fun execute(params: DownloadEvent): Flow<DownloadEvent> {
        return downloadRepository.updateDownloadEvent(params)
    }
}
