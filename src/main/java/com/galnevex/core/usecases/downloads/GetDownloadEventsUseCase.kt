/*
 * Exposes all stored download events as a flow of lists taken directly from the download
 * repository; the use case needs no input, so callers pass Unit.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetDownloadEventsUseCase(
    private val downloadRepository: DownloadRepository
) :FlowUseCase<List<DownloadEvent>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<DownloadEvent>> {
        return downloadRepository.getAllDownloadEvents()
    }
}
