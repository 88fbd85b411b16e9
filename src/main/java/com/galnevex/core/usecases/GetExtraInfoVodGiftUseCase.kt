package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.db.flowFlatMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetExtraInfoVodGiftUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val channelRepository: ChannelRepository
) : FlowUseCase<IAsset, String>() {
    override suspend fun execute(params: String): Flow<IAsset> {
        // Each asset triggers a second lookup by its id; only AssetVod instances take the ratings
        // and poster, others are emitted unchanged.
        return extraInfoRepository.getVideoInfo(params).flowFlatMap { asset ->
            channelRepository.getVideoInfo(asset.id).map { (ratings, posterImage) ->
                (asset as? AssetVod)?.apply {
                    globalRatings = ratings
                    // Only the first poster image is used; an empty list sets posterUrl to null.
                    posterUrl = posterImage.firstOrNull()?.url
                } ?: asset
            }
        }
    }
}
