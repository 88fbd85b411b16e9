package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.bookmark.Bookmark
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

/**
 * Gives each episode the position of its bookmark, matched by id, or external id when the id is
 * null or empty; episodes without a bookmark keep theirs.
 */
private fun episodesLambda(elements: List<AbstractMediaElement>): suspend (List<Bookmark>) -> List<AbstractMediaElement> = { bookmarks ->
    elements.onEach { episode ->
        val id = episode.id.ifNullOrEmptyDefault(episode.externalAssetId)
        bookmarks.find { it.assetId == id }?.let { episode.positionBookmark = it.position?.toString() }
    }
}
