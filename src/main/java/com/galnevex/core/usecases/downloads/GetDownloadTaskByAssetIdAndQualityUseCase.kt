/*
 * Finds one download task by asset id and quality, which arrive together as a Pair of String and
 * Int, and returns the repository's flow, whose task type allows null.
 */
package com.galnevex.core.usecases.downloads

import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DownloadRepository

import kotlinx.coroutines.flow.Flow

class GetDownloadTaskByAssetIdAndQualityUseCase(
    private val downloadRepository: DownloadRepository
):FlowUseCase<DownloadTask?, Pair<String,Int>>() {

    override suspend fun execute(params:Pair<String,Int>): Flow<DownloadTask?>{
        // The pair is unpacked in order: first is the asset id, second is the quality.
        return downloadRepository.getDownloadTaskByAssetIdAndQuality(params.first,params.second)
    }

}
