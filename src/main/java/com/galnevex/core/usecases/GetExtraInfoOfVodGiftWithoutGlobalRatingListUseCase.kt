package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import kotlinx.coroutines.flow.Flow

/**
 * The video's extra info as the server gives it, without the global rating lookup of GetExtraInfoVodGiftUseCase.
 */
class GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase(
    private val extraInfoRepository: ExtraInfoRepository
) : FlowUseCase<IAsset?, String>() {

    override suspend fun execute(params: String): Flow<IAsset?> =
        extraInfoRepository.getVideoInfo(params)
}
