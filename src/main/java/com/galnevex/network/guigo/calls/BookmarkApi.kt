/*
 * Sends the playback position for one video as query parameters; the caller must execute or
 * enqueue the returned Call.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseResponseApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BookmarkApi {

    @GET("RTEFacade/MarkPosition")
    fun doBookmark(
        @Query("position") position: String,
        @Query("video_external_id") assetId: String
    ): Call<BaseResponseApi>
}
