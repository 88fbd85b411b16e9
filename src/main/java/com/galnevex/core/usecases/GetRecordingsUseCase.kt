package com.galnevex.core.usecases

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow

class GetRecordingsUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<GetRecordingsUseCase.Params, PaginableList<IAsset>>() {

    override suspend fun execute(
        params: Params
    ): Flow<PaginableList<IAsset>> {
        // Params are forwarded unchanged, in the order page, type, seriesId, limit.
        return recordingRemoteDataSource.getRecordingsByType(
            params.page,
            params.type,
            params.seriesId,
            params.limit
        )
    }

    /**
     * seriesId defaults to null and limit defaults to 25 items per page.
     */
    data class Params(
        val page: Int,
        val type: RecordingType,
        val seriesId: String? = null,
        val limit: Int = 25
    )

}
