/*
 * Sends playback bookmarks for an asset to the remote API through BookmarkApi and exposes the
 * outcome as a cold Flow of the mapped domain response. The request runs only when the Flow is
 * collected, and each new collection repeats it.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.guigo.calls.BookmarkApi
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class BookmarkRemoteDataSourceImpl(
    private val bookmarkApi: BookmarkApi,
    private val preferenceService: PreferenceService,
    private val client: Client
) : BookmarkRemoteDataSource {
    override suspend fun doBookmark(
        assetBookmark: IAsset,
        position: Int,
        language: String
    ): Flow<BaseResponseApi> = flow {
        // The position is sent as a string, and execute blocks the calling thread, which the
        // flowOn call below moves onto the IO dispatcher.
        val result = bookmarkApi.doBookmark(position.toString(), assetBookmark.idAsset).execute()
        if (result.isSuccessful) {
            // A successful response with no body emits nothing, so the collector sees the Flow
            // complete empty.
            result.body()?.let {
                emit(it.toDomain())
            }
        } else {
            // Any non-success status ends the Flow with this exception, which reaches the
            // collector.
            throw Exception("NetworkCall error")
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getBookmark(bookmarkId: String, language: String): Flow<Bookmark> {
        return flowOf()
    }

    override suspend fun getBookmarks(bookmarkIds: List<String>): Flow<List<Bookmark>> {
        return flowOf()
    }

    override suspend fun getNextEpisode(episodeId: String): Flow<List<IAsset>> {
        return flowOf()
    }

    override suspend fun getLastWatchedEpisode(seriesId: String): Flow<AbstractMediaElement> {
        return flowOf()
    }
}
