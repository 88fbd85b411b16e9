/*
 * Streams the channel asset for the given id straight from the extra-info repository, dropping
 * null emissions, with no program lookup or catch-up check added.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetExtraInfoWithoutGlobalRatingListUseCase(
    private val extraInfoRepository: ExtraInfoRepository
) : FlowUseCase<IAsset, String>() {
    override suspend fun execute(params: String): Flow<IAsset> {
        return extraInfoRepository.getChannel(params).filterNotNull()
    }
}
