/*
 * Deletes the download event whose external id matches the given String; the repository call sits
 * inside a cold flow, so the removal runs only when the flow is collected.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoveDownloadEventByAssetIdUseCase(
    private val downloadRepository: DownloadRepository
): FlowUseCase<Unit, String>() {

    // Always emits Unit once, whether or not the removal succeeded
    override suspend fun execute(params: String): Flow<Unit> = flow {
        try {
            downloadRepository.removeDownloadEventByExternalId(params)

            emit(Unit)

        } catch (e: Exception) {
            // Any Exception from the repository is printed and swallowed, so collectors never see
            // an error and cannot tell a failure from a success.
            e.printStackTrace()
            emit(Unit)
        }

    }
}
