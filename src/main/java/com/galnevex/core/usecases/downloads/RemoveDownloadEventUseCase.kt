/*
 * Deletes a download event by its Int id inside a cold flow, so nothing is removed until a
 * collector starts the flow, and each new collection repeats the removal.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoveDownloadEventUseCase(
    private val downloadRepository: DownloadRepository
) :FlowUseCase<Unit, Int>() {

    // Always emits Unit once, whether or not the removal succeeded
    override suspend fun execute(params: Int): Flow<Unit> = flow {
        try {
            downloadRepository.removeDownloadEvent(params)

            emit(Unit)

        } catch (e: Exception) {
            // The Exception is only printed here and none reaches the collector, so errors cannot
            // be told apart from success.
            e.printStackTrace()
            emit(Unit)
        }

    }
}
