/*
 * Gives the download events tied to one series id: the String is forwarded to the download
 * repository, and its flow of event lists is returned without filtering or mapping.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetDownloadsBySeriesIdUseCase(
    private val downloadRepository: DownloadRepository
): FlowUseCase<List<DownloadEvent>, String>() {

    override suspend fun execute(params: String): Flow<List<DownloadEvent>>{
        return downloadRepository.getDownloadsBySeriesId(params)
    }
}
