/*
 * Reads and writes viewing positions through the personalization endpoints, returning Retrofit
 * Calls that the caller must execute or enqueue. Writes post a client event as a body, while reads
 * choose the list kind through viewType, using the values in BookmarkConstants. Every call except
 * getNextEpisode sends the Accept header, and the GETs that send it also send Cache-Control:
 * no-cache.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BookmarkGetResponse
import com.galnevex.network.guigo.domain.model.BookmarkPostRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarksApi {
    /**
     * This content-type header takes the place of the media type the body converter would
     * otherwise give the serialized request.
     */
    @Headers(BookmarkConstants.BOOKMARK_ACCEPT_HEADER, BookmarkConstants.BOOKMARK_CONTENT_TYPE_HEADER)
    @POST("personalization/v1/clientEvents")
    fun doBookmark(@Query("language_code") language: String,
                   @Body body: BookmarkPostRequest): Call<Unit>

    /**
     * grouping is sent as the text false unless the caller sets it, and assetExternalId is
     * URL-encoded into the path.
     */
    @GET("personalization/v1/viewingPositions/{asset_external_id}")
    @Headers(BookmarkConstants.BOOKMARK_ACCEPT_HEADER, BookmarkConstants.BOOKMARK_NO_CACHE)
    fun getBookmark(@Path("asset_external_id") assetExternalId: String,
                    @Query("viewType") viewType: String,
                    @Query("grouping") grouping: Boolean = false,
                    @Query("client") client: String = "json",
                    @Query("language_code") language: String): Call<BookmarkGetResponse>

    @GET("personalization/v1/viewingPositions")
    @Headers(BookmarkConstants.BOOKMARK_ACCEPT_HEADER, BookmarkConstants.BOOKMARK_NO_CACHE)
    fun getBookmarks(@Query("viewType") viewType: String,
                     @Query("grouping") grouping: Boolean = false,
                     @Query("contentId") contentId: String,
                     @Query("client") client: String = "json"): Call<List<BookmarkGetResponse>>

    @GET("personalization/v1/viewingPositions")
    fun getNextEpisode(@Query("viewType") viewType: String,
                       @Query("contentId") contentId: String,
                       @Query("client") client: String = "json"): Call<List<BookmarkGetResponse>>

    /**
     * viewType defaults to next-to-watch, so this can be called with no arguments.
     */
    @GET("personalization/v1/viewingPositions")
    @Headers(BookmarkConstants.BOOKMARK_ACCEPT_HEADER, BookmarkConstants.BOOKMARK_NO_CACHE)
    fun getNextToWatch(@Query("viewType") viewType: String = BookmarkConstants.BOOKMARK_NEXT_TO_WATCH_VIEW_TYPE,
                       @Query("client") client: String = "json"): Call<List<BookmarkGetResponse>>
}
