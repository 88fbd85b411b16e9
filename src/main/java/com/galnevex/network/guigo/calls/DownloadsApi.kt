/*
 * Declares two Retrofit download requests: getVideoDownloadInfo returns a Call that the caller
 * must execute or enqueue. getVodContent is a suspend call that returns the asset details directly
 * and throws on a non-success status.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.VideoDownloadInfoResponse
import com.galnevex.network.guigo.domain.model.VodDetailResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DownloadsApi {
    /**
     * Callers that omit encoding or definition send MPEG-2 and HD.
     */
    @GET("RTEFacade/GetVideoDownloadInfo")
    fun getVideoDownloadInfo(
        @Query("video_id") videoId: String,
        @Query("encoding") encoding: String = "MPEG-2",
        @Query("model_external_id") modelExternalId: String,
        @Query("definition") definition: String = "HD",
        @Query("serial_number") serialNumber: String
    ): Call<VideoDownloadInfoResponse>

    @GET("RTEFacade/GetVideoAsset")
    suspend fun getVodContent(
        @Query("external_id") external_id: String,
        @Query("language_code") language: String = "eng",
    ): VodDetailResponse
}
