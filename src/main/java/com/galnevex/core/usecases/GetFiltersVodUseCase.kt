/*
 * Exposes the VOD filter list from the VOD repository as a flow, and the Unit parameter means
 * callers pass no input.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.vod.FilterVod
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository

import kotlinx.coroutines.flow.Flow

class GetFiltersVodUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<List<FilterVod>, Unit>() {
    override suspend fun execute(params: Unit): Flow<List<FilterVod>> {
        return vodRepository.getFiltersVod()
    }
}
