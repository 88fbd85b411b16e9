/*
 * Adds a download event through the download repository and returns the repository's flow of
 * DownloadEvent, so the caller receives whatever event the repository emits for this insert.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class InsertDownloadEventUseCase(
    private val downloadRepository: DownloadRepository
) : FlowUseCase<DownloadEvent, DownloadEvent>() {

    override suspend fun execute(params: DownloadEvent): Flow<DownloadEvent> {
        return downloadRepository.addDownloadEvent(params)
    }
}
