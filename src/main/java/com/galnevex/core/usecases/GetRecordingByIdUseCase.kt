/*
 * Fetches one recording as an asset by its id string, calling the recording remote data source
 * directly rather than through a repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow

class GetRecordingByIdUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<IAsset, String>() {

    override suspend fun execute(params: String): Flow<IAsset> =
        recordingRemoteDataSource.getRecordingById(params)
}
