/*
 * Connects the bookmark data-source interface to the remote bookmark and channel endpoints.
 * doBookmark sends a "VIEW_STOP" event at once, and the read methods wrap a blocking call in a
 * cold flow moved onto Dispatchers.IO, so nothing is requested until the flow is collected. An
 * unsuccessful response becomes an exception in the collector, and a successful response with no
 * body completes the flow without emitting. The next-episode and last-watched lookups make one
 * more channel request per item and map the results with the shared client.
 */
package com.galnevex.network.guigo.dataSourceImpl.pcw

import android.content.res.Resources
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.guigo.calls.BookmarksApi
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.BookmarkPostProperties
import com.galnevex.network.guigo.domain.model.BookmarkPostRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class BookmarkRemoteDataSourceImpl(
    private val channelsApi: ChannelsApi,
    private val bookmarksApi: BookmarksApi,
    private val provideLocale: ProvideLocale,
    private val client: Client
) : BookmarkRemoteDataSource {

    override suspend fun doBookmark(
        bookmark: IAsset,
        position: Int,
        language: String
    ): Flow<BaseResponseApi> {
        // The external id is preferred, and the internal asset id is used only when the external
        // one is empty.
        var id = bookmark.assetExternalId
        if (id.isEmpty())
            id = bookmark.idAsset
        // viewDuration is sent in whole seconds, and toSeconds truncates, so a position of 95500
        // ms is sent as "95".
        val requestBody = BookmarkPostRequest(
            type = "VIEW_STOP",
            properties = listOf(
                BookmarkPostProperties(name = "contentId", values = listOf(id)),
                BookmarkPostProperties(
                    name = "viewDuration",
                    values = listOf(TimeUnit.MILLISECONDS.toSeconds(position.toLong()).toString())
                ),
                BookmarkPostProperties(name = "viewSource", values = listOf("VOD"))
            )
        )
        // The request runs right away in the caller's context, before any flow exists. A failed
        // response throws; otherwise the returned flow completes without emitting.
        val response = bookmarksApi.doBookmark(
            language = provideLocale.mapToISO(language = language),
            body = requestBody
        ).execute()
        if (!response.isSuccessful) throw Exception("NetworkCall error")
        return flowOf<BaseResponseApi>()
    }

    override suspend fun getBookmark(bookmarkId: String, language: String): Flow<Bookmark> {
        // The body runs only when the flow is collected, and flowOn moves the blocking execute
        // call onto the IO dispatcher.
        return flow {
            val bookmarkResponse = bookmarksApi.getBookmark(
                assetExternalId = bookmarkId,
                viewType = "viewing-history",
                language = provideLocale.mapToISO(language)
            ).execute()
            val status = bookmarkResponse.code()
            if (bookmarkResponse.isSuccessful) {
                bookmarkResponse.body()?.let {
                    emit(it.toBookmark())
                }
            } else {
                // A 404 becomes Resources.NotFoundException, which a caller can tell apart by type
                // from the plain Exception thrown for any other failure code.
                if (status == 404) {
                    throw Resources.NotFoundException("Not Found")
                } else throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getBookmarks(bookmarkIds: List<String>): Flow<List<Bookmark>> {
        return flow {
            // All ids go in one request as a single comma-separated parameter, so ["a","b"] is
            // sent as "a,b".
            val bookmarkResponse = bookmarksApi.getBookmarks(
                viewType = "viewing-history",
                contentId = bookmarkIds.joinToString(separator = ",")
            ).execute()
            if (bookmarkResponse.isSuccessful) {
                bookmarkResponse.body()?.let {
                    // One Bookmark is emitted per response entry, kept in response order, as a
                    // single list.
                    emit(it.map { bookmarkDataResponse ->
                        bookmarkDataResponse.toBookmark()
                    })
                }
            } else {
                throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getNextEpisode(
        episodeId: String
    ): Flow<List<IAsset>> = flow {

        val response = bookmarksApi.getNextEpisode(
            viewType = "next-episode",
            contentId = episodeId
        ).execute()

        if (response.isSuccessful) {

            response.body()?.let { list ->
                val output = list.map {
                    val id = it.content.id ?: ""
                    val asset = channelsApi.getVodContent(id)
                    val iAsset = asset.response.toDomain(client)
                    // The mapped element is not used; the bookmark's own domain asset is emitted
                    val playableStreamingElement =
                        AbstractMediaElement.mapIAssetToAbstractMediaElement(iAsset)
                    // The list element is this entry's own domain mapping, so the output order
                    // follows the response order.
                    it.toDomain(client)
                }
                emit(output)
            }
        } else {
            throw Exception("NetworkCall error")
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getLastWatchedEpisode(
        seriesId: String
    ): Flow<AbstractMediaElement?> = flow {

        // The whole next-to-watch list is fetched and the filtering by seriesId happens here, so
        // the first matching entry in response order is chosen.
        val response = bookmarksApi.getNextToWatch().execute()
        if (response.isSuccessful) {

            response.body()?.let { list ->
                val lastWatched = list.firstOrNull { it.content.seriesId == seriesId }
                if (lastWatched == null) {
                    // No episode of this series has been watched
                    emit(null)
                } else {
                    val id = lastWatched.content.id ?: ""
                    val asset = channelsApi.getVodContent(id)
                    val iAsset = asset.response.toDomain(client)
                    val playableStreamingElement =
                        AbstractMediaElement.mapIAssetToAbstractMediaElement(iAsset)
                    // The bookmark position is taken from the matched entry's content duration,
                    // stored in its string form.
                    playableStreamingElement.positionBookmark = lastWatched.content.duration.toString()
                    emit(playableStreamingElement)
                }
            }

        } else {
            throw Exception("NetworkCall error")
        }
    }.flowOn(Dispatchers.IO)
}
