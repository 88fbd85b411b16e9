/*
 * Declares bookmark operations: saving a playback position for an asset in a language, and reading
 * one or many bookmarks by id. It also finds a series' next episodes or its last watched episode,
 * which may be null.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import kotlinx.coroutines.flow.Flow

interface BookmarkRepository {
    suspend fun doBookmark(asset: IAsset, position: Int, language: String): Flow<BaseResponseApi>
    suspend fun getBookmark(bookmarkId: String, language: String): Flow<Bookmark>
    suspend fun getBookmarks(bookmarkIds: List<String>): Flow<List<Bookmark>>
    suspend fun getNextEpisode(episodeId: String): Flow<List<IAsset>>
    suspend fun getLastWatchedEpisode(seriesId: String): Flow<AbstractMediaElement?>
}
