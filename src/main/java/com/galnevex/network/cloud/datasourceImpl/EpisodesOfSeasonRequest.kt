package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class EpisodesOfSeasonRequest(
    private val repository: ChannelRepositoryImpl,
) {
    suspend operator fun invoke(elements: List<AbstractMediaElement>): Flow<List<AbstractMediaElement>> =
        try {
            repository.bookmarkRepository.getBookmarks(elements.map {
                // Uses externalAssetId when id is null or empty.
                it.id.ifNullOrEmptyDefault(it.externalAssetId)
            }).flowFlatMap(
                episodesLambda(elements)
            )
        } catch (e: Exception) {
            flowOf(elements)
        }
}
