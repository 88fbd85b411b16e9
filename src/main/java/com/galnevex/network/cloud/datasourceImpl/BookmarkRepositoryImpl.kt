/*
 * Implements BookmarkRepository by handing each argument to BookmarkRemoteDataSource unchanged and
 * returning its flows as they are, with no mapping, filtering or local copy in between.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.repository.BookmarkRepository

/**
 * Bookmarks live on the server only, so every call goes to the remote data source.
 */
class BookmarkRepositoryImpl(
    private val remote: BookmarkRemoteDataSource
) : BookmarkRepository {

    /**
     * The asset, position and language reach the data source in the same order they arrive.
     */
    override suspend fun doBookmark(asset: IAsset, position: Int, language: String) =
        remote.doBookmark(asset, position, language)

    override suspend fun getBookmark(bookmarkId: String, language: String) = remote.getBookmark(bookmarkId, language)

    override suspend fun getBookmarks(bookmarkIds: List<String>) = remote.getBookmarks(bookmarkIds)

    override suspend fun getNextEpisode(episodeId: String) = remote.getNextEpisode(episodeId)

    /**
     * A null emitted by the data source is passed on as null.
     */
    override suspend fun getLastWatchedEpisode(seriesId: String) = remote.getLastWatchedEpisode(seriesId)
}
