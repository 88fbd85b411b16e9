/*
 * Builds the suspend Retrofit requests that fetch playback info for live, start-over, recording,
 * catch-up, TV episode, VOD and trailer viewing. Every method returns the same
 * LivePlayingInfoResponse, so callers read the result the same way whatever the source. Most
 * methods share the GetLivePlayingInfo path with include_cas_token=true fixed in the URL. They
 * tell the server which mode they want only through time_shifting_service and the ids they send.
 * Each returns the parsed body and throws when the server answers with a non-success status.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.LivePlayingInfoResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LicenseApi {

    /**
     * Live Play
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getLiveVodPlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
    ): LivePlayingInfoResponse

    /**
     * Start Over
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getStartOverVodLivePlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
        @Query("program_external_id") program_external_id: String? = null,
        @Query("program_id") program_id: String? = null,
        @Query("time_shifting_service") time_shifting_service: String = "stov",
    ): LivePlayingInfoResponse

    /**
     * Recording Play
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    suspend fun getRecordingVodLivePlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("otf_recording_id") otfRecordingId: String,
        @Query("time_shifting_service") time_shifting_service: String = "npvr",
    ): LivePlayingInfoResponse

    /**
     * Catch-up Play
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getCatchupVodLivePlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
        @Query("program_external_id") program_external_id: String? = null,
        @Query("program_id") program_id: String? = null,
        @Query("time_shifting_service") time_shifting_service: String = "catchup"
    ): LivePlayingInfoResponse

    /**
     * Episode playback uses its own path without the include_cas_token flag, and viewing_method
     * defaults to streaming. Like getRecordingVodLivePlayingInfo, it sets no close or no-cache
     * headers.
     */
    @GET("RTEFacade/GetTvShowEpisodePlayingInfo")
    suspend fun getTVEpisodeStreamUrl(
        @Query("video_external_id") videoExternalId: String,
        @Query("serial_number") serialNumber: String,
        @Query("viewing_method") viewingMethod: String = "streaming",
    ): LivePlayingInfoResponse

    /**
     * Retrofit writes resume into the query as true or false. Unlike getVodPlayingInfo, which hits
     * the same path, this call also sends model_external_id and resume.
     */
    @GET("RTEFacade/GetVideoPlayingInfo")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getVodStreamURL(
        @Query("model_external_id") modelExternalId: String,
        @Query("video_external_id") assetId: String,
        @Query("serial_number") serialNumber: String,
        @Query("resume") resume: Boolean,
    ): LivePlayingInfoResponse

    /**
     * VOD Play
     */
    @GET("RTEFacade/GetVideoPlayingInfo")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getVodPlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("video_external_id") video_external_id: String,
    ): LivePlayingInfoResponse

    /**
     * SVOD Play of a channel's current event
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getVodPlayingInfo2(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
    ): LivePlayingInfoResponse

    /**
     * Trailer Play
     */
    @GET("RTEFacade/GetAttachmentPlayingInfo?attachment_name=ASSET_T")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getTrailerVodPlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("external_page_id") external_page_id: String,
    ): LivePlayingInfoResponse

    /**
     * Catch-up Play of a program, with its reference program when there is one
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getCatchUpPlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
        @Query("program_id") program_id: String,
        @Query("program_external_id") program_external_id: String? = null,
        @Query("time_shifting_service") time_shifting_service: String = "catchup"
    ): LivePlayingInfoResponse

    /**
     * Recording Play by program: a numeric reference is a program id, any other an external id
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    @Headers("Connection: close", "Cache-Control: no-cache")
    suspend fun getRecordingVodPlayingInfo(
        @Query("serial_number") serial_number: String,
        @Query("channel_external_id") channel_external_id: String,
        @Query("program_external_id") program_external_id: String? = null,
        @Query("program_id") program_id: String? = null,
        @Query("time_shifting_service") time_shifting_service: String = "npvr",
    ): LivePlayingInfoResponse

}
