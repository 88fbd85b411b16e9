/*
 * Declares the Retrofit endpoints for channels, schedules, playback info, video-on-demand assets,
 * series, favourites, ratings, recommendations and reminders. Paths resolve under two prefixes,
 * RTEFacade and compass, relative to the Retrofit base URL; methods taking @Url instead send the
 * request to the address the caller passes. Fixed query parameters are written into the path
 * strings, and the variable ones are appended from @Query arguments, with null arguments left out
 * of the URL. Suspend methods return the parsed body and throw on a non-2xx status. Call methods
 * send nothing until the caller executes or enqueues the returned Call.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.asset.AttachmentPlayingInfoResponse
import com.galnevex.network.guigo.domain.asset.LiveRecommendation
import com.galnevex.network.guigo.domain.asset.TVShowSerieResponse
import com.galnevex.network.guigo.domain.asset.TvShowEpisode
import com.galnevex.network.guigo.domain.asset.TvShowSeason
import com.galnevex.network.guigo.domain.asset.WishListRecommendation
import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.BaseResponseApi
import com.galnevex.network.guigo.domain.model.BookmarkGetResponse
import com.galnevex.network.guigo.domain.model.Channel
import com.galnevex.network.guigo.domain.model.ChannelResponse
import com.galnevex.network.guigo.domain.model.ChannelSubscribedResponse
import com.galnevex.network.guigo.domain.model.ExtendedProgram
import com.galnevex.network.guigo.domain.model.FavouriteChannelsListResponse
import com.galnevex.network.guigo.domain.model.FavouriteListResponse
import com.galnevex.network.guigo.domain.model.GlobalRatingListResponse
import com.galnevex.network.guigo.domain.model.LiveAdResponse
import com.galnevex.network.guigo.domain.model.LivePlayingInfoResponse
import com.galnevex.network.guigo.domain.model.Page
import com.galnevex.network.guigo.domain.model.ProfileRatingListResponse
import com.galnevex.network.guigo.domain.model.RemindersResponse
import com.galnevex.network.guigo.domain.model.SimpleSchedule
import com.galnevex.network.guigo.domain.model.TimeShiftingService
import com.galnevex.network.guigo.domain.model.UnifiedListResponse
import com.galnevex.network.guigo.domain.model.VideoCardResponse
import com.galnevex.network.guigo.domain.model.VodDetailArrayResponse
import com.galnevex.network.guigo.domain.model.VodDetailResponse
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface ChannelsApi {

    /**
     * Cache-Control goes out as a request header on every call and defaults to "public", unlike
     * the "no-cache" defaults used elsewhere; callers may pass any header value.
     */
    @GET("RTEFacade/GetPage")
    suspend fun getPage(
        @retrofit2.http.Query(value = "external_id") externalId: String, @Header(value = "Cache-Control") cacheControl: String = "public"
    ): BaseAbstractResponse<Page>

    /**
     * The "client" query defaults to "json", the same value that the compass paths below hardcode
     * in their path strings.
     */
    @GET("RTEFacade/GetTimeShiftingServicesConfig")
    suspend fun getTimeShiftingServicesConfig(
        @retrofit2.http.Query(value = "client") client: String = "json"
    ): BaseAbstractResponse<TimeShiftingService>


    /**
     * Null ids are dropped from the query, so a call with only the defaults sends
     * filter_unsupported_channels=true and nothing else.
     */
    @GET("RTEFacade/GetChannelList")
    fun getChannels(
        @retrofit2.http.Query(value = "model_external_id") model_external_id: String?,
        @retrofit2.http.Query(value = "bouquet_id") bouquet_id: String?,
        @retrofit2.http.Query(value = "filter_unsupported_channels") filterChannels: Boolean = true,
        @retrofit2.http.Query(value = "max_pr_level") maxPrLevel: Int? = null,
        @retrofit2.http.Query(value = "bouquet_external_id") bouquet_external_id: String? = null
    ): Call<ChannelResponse>

    /**
     * The result is parsed as a Channel, the same model that getVideoList returns in a list.
     */
    @GET("RTEFacade/GetAggregatedVideo")
    suspend fun getAggregatedVideoInfo(
        @retrofit2.http.Query(value = "external_asset_id") assetId: String,
        @retrofit2.http.Query(value = "language_code") language: String = "pt-BR"
    ): BaseAbstractResponse<com.galnevex.network.guigo.domain.model.Channel>


    /**
     * The caller chooses attachment_name here, while getTrailerInfo hits the same endpoint with
     * the name fixed in its path.
     */
    @GET("RTEFacade/GetAttachmentPlayingInfo")
    suspend fun getAdvertisementInfo(
        @retrofit2.http.Query(value = "external_page_id") external_id: String,
        @retrofit2.http.Query(value = "model_external_id") model_external_id: String,
        @retrofit2.http.Query(value = "attachment_name") attachment_name: String
    ): BaseAbstractResponse<AttachmentPlayingInfoResponse>

    /**
     * The fixed attachment_name=ASSET_T stays in the path, and Retrofit appends external_page_id
     * and model_external_id after it.
     */
    @GET("RTEFacade/GetAttachmentPlayingInfo?attachment_name=ASSET_T")
    suspend fun getTrailerInfo(
        @retrofit2.http.Query(value = "external_page_id") external_id: String,
        @retrofit2.http.Query(value = "model_external_id") model_external_id: String
    ): BaseAbstractResponse<AttachmentPlayingInfoResponse>

    /**
     * This targets a different endpoint from the attachment calls and keys the request on
     * video_external_id instead of external_page_id, but it parses into the same response type.
     */
    @GET("RTEFacade/GetVideoPreviewPlayingInfo")
    suspend fun getPreviewInfo(
        @retrofit2.http.Query(value = "video_external_id") external_id: String,
        @retrofit2.http.Query(value = "model_external_id") model_external_id: String
    ): BaseAbstractResponse<AttachmentPlayingInfoResponse>

    /**
     * All three ids default to null and are omitted when null, so the server receives only the ids
     * the caller actually supplies.
     */
    @GET("RTEFacade/GetExtendedProgram")
    suspend fun getExtendedProgram(
        @retrofit2.http.Query(value = "channel_external_id") channel_id: String? = null,
        @retrofit2.http.Query(value = "program_id") program_id: String? = null,
        @retrofit2.http.Query(value = "program_external_id") program_external_id: String? = null
    ): BaseAbstractResponse<com.galnevex.network.guigo.domain.model.ExtendedProgram>


    /**
     * Same endpoint as the method above, but it sends only program_external_id and parses the body
     * as a Program instead of an ExtendedProgram.
     */
    @GET("RTEFacade/GetExtendedProgram")
    suspend fun getExtendedProgram(
        @retrofit2.http.Query(value = "program_external_id") program_external_id: String? = null
    ): BaseAbstractResponse<com.galnevex.network.guigo.domain.model.Program>

    /**
     * getNextSchedule uses the same endpoint and the same three queries, only in a different
     * argument order, so callers passing positional arguments must follow each method's own order.
     */
    @GET("RTEFacade/GetExtendedProgramList")
    suspend fun getSchedules(
        @retrofit2.http.Query(value = "start_date") start_date: Long,
        @retrofit2.http.Query(value = "end_date") end_date: Long,
        @retrofit2.http.Query(value = "channel_external_id") channel_external_ids: String
    ): BaseAbstractResponse<List<ExtendedProgram>>

    /**
     * This selects programs by ext_program_channel_ids alone and sends no date range.
     */
    @GET("RTEFacade/GetExtendedProgramList")
    suspend fun getSchedulesWithExtProgramChannelIds(
        @retrofit2.http.Query(value = "ext_program_channel_ids") ext_program_channel_ids: String,
    ): BaseAbstractResponse<List<ExtendedProgram>>

    @GET("RTEFacade/GetExtendedProgramList")
    suspend fun getNextSchedule(
        @retrofit2.http.Query(value = "channel_external_id") channel_external_ids: String,
        @retrofit2.http.Query(value = "start_date") start_date: Long,
        @retrofit2.http.Query(value = "end_date") end_date: Long
    ): BaseAbstractResponse<List<ExtendedProgram>>

    /**
     * The parameters run end_date before start_date, so positional callers must pass the end
     * first. The gaps=true flag is fixed in the path.
     */
    @GET("RTEFacade/GetProgramLists?gaps=true")
    fun getLiveAd(
        @retrofit2.http.Query(value = "channel_external_ids") external_id: String,
        @retrofit2.http.Query(value = "client") client: String = "json",
        @retrofit2.http.Query(value = "end_date") end_date: Long,
        @retrofit2.http.Query(value = "start_date") start_date: Long
    ): Call<LiveAdResponse>

    /**
     * Same endpoint and gaps flag as getLiveAd, but it sends no client query and returns
     * SimpleSchedule directly, without the BaseAbstractResponse wrapper.
     */
    @GET("RTEFacade/GetProgramLists?gaps=true")
    suspend fun getSimpleSchedules(
        @retrofit2.http.Query(value = "start_date") start_date: Long,
        @retrofit2.http.Query(value = "end_date") end_date: Long,
        @retrofit2.http.Query(value = "channel_external_ids") channel_external_ids: String
    ): SimpleSchedule

    @GET
    fun getChannelsByUri(
        @Url uri: String,
        @retrofit2.http.Query(value = "language_code") language: String? = "mon"
    ): Call<ChannelResponse>

    /**
     * model_external_id comes after the defaulted cacheControl, so callers who want the default
     * header must pass model_external_id and language by name.
     */
    @GET
    suspend fun getChannelsByUriCoroutine(
        @Url uri: String,
        @Header(value = "Cache-Control") cacheControl: String = "no-cache",
        @retrofit2.http.Query(value = "model_external_id") model_external_id: String,
        @retrofit2.http.Query(value = "language_code") language: String? = "mon"
    ): ChannelResponse


    /**
     * The caller builds the whole event URL, including any query string; this method adds nothing
     * to it.
     */
    @GET
    suspend fun registerEvent(
        @Url url: String
    ): BaseAbstractResponse<VODResult>

    /**
     * The body is parsed as a bare JSON array of bookmarks, not inside BaseAbstractResponse.
     */
    @GET
    fun getContinueWatchingList(
        @Url uri: String
    ): Call<List<BookmarkGetResponse>>


    /**
     * Adding and removing a favourite differ only in path. Both carry client=json and return a
     * Call that the caller must run.
     */
    @GET("compass/AddToWishList?client=json")
    fun addToFavourites(@retrofit2.http.Query(value = "external_content_id") externalContentId: String): Call<BaseResponseApi>

    @GET("compass/RemoveFromWishList?client=json")
    fun removeFromFavourites(@retrofit2.http.Query(value = "external_content_id") externalContentId: String): Call<BaseResponseApi>

    /**
     * Takes no arguments, so the only query sent is the fixed client=json.
     */
    @GET("compass/GetProfileChannelList?client=json")
    fun getFavouriteChannelsByToken(): Call<FavouriteChannelsListResponse>

    /**
     * The whole channel selection travels as one query value, and Retrofit URL-encodes it as
     * given.
     */
    @GET("compass/UpdateProfileChannelList?client=json")
    fun updateFavouriteChannels(@retrofit2.http.Query(value = "channels") channels: String): Call<BaseResponseApi>

    @GET("compass/GetProfileRatingList?client=json")
    suspend fun getProfileRatingList(
    ): ProfileRatingListResponse

    /**
     * The path fixes type=rate, recommended=false and client=json, and the content id and integer
     * rating are appended to that query.
     */
    @GET("compass/RegisterEvent?type=rate&recommended=false&client=json")
    suspend fun rateContent(@retrofit2.http.Query(value = "external_content_id") id: String,
                            @retrofit2.http.Query(value = "rating") rating: Int,
    ): BaseAbstractResponse<VODResult>

    @GET("compass/GetProfileWishList?client=json")
    suspend fun getProfileFavouritesList(
        @retrofit2.http.Query(value = "language_code") languageCode: String? = "mon"
    ): FavouriteListResponse

    @GET("compass/GetContentRatingList?client=json")
    suspend fun getGlobalRating(
        @retrofit2.http.Query(value = "content_id_list") id: String
    ): GlobalRatingListResponse

    /**
     * The time window defaults are evaluated on each call from the current time. For example, with
     * a current time of 1,000,000 ms, start_time is 1,300,000 (plus five minutes) and end_time is
     * 87,400,000 (plus one day).
     */
    @GET("compass/GetLiveRecommendationList")
    suspend fun getLiveRecommendation(
        @retrofit2.http.Query(value = "channels") channels: String?,
        @retrofit2.http.Query(value = "type") relatedType: String = "all",
        @retrofit2.http.Query(value = "subscription") subscription: Boolean = true,
        @retrofit2.http.Query(value = "from") from: Int = 0,
        @retrofit2.http.Query(value = "count") count: Int = 15,
        @retrofit2.http.Query(value = "client") client: String = "json",
        @retrofit2.http.Query(value = "start_time") startTime: Long = com.galnevex.common.domain.currentTimeMillis() + TimeUnit.MINUTES.toMillis(
            5
        ),
        @retrofit2.http.Query(value = "end_time") endTime: Long = com.galnevex.common.domain.currentTimeMillis() + TimeUnit.DAYS.toMillis(
            1
        ),
        @retrofit2.http.Query(value = "max_pr_level") maxPrLevel: Int? = null

    ): BaseAbstractResponse<List<LiveRecommendation>>

    /**
     * max_results is sent as the string "100". subscription defaults to false here but to true in
     * getLiveRecommendation, and params has no default, so every call must supply it.
     */
    @GET("compass/GetLiveRecommendationList")
    suspend fun getLiveRecommendationList(
        @retrofit2.http.Query(value = "blend") blend: String = "Related_Content",
        @retrofit2.http.Query(value = "client") client: String ="json",
        @retrofit2.http.Query(value = "max_results") maxResults: String = "100",
        @retrofit2.http.Query(value = "params") params: String,
        @retrofit2.http.Query(value = "subscription") subscription:Boolean = false,
        @retrofit2.http.Query(value = "max_pr_level") maxPrLevel: Int? = null
    ): BaseAbstractResponse<List<LiveRecommendation>>

    /**
     * Reminders are read from the whole profile, with a static no-cache header. updateReminder
     * writes back through UpdateProfile using a single property string.
     */
    @GET("compass/GetProfile?client=json")
    @Headers(value = ["Cache-Control: no-cache"])
    suspend fun getReminders(
    ): RemindersResponse

    @GET("compass/UpdateProfile?client=json")
    suspend fun updateReminder(@retrofit2.http.Query(value = "property") property: String
    ): BaseResponseApi

    @GET("RTEFacade/GetSpecificVideoList")
    suspend fun getVideoList(
        @retrofit2.http.Query(value = "video_external_ids") videoIds: String
    ): BaseAbstractResponse<List<Channel>>

    @GET("RTEFacade/GetVideoCardList")
    suspend fun getVideoCardList(
    ): VideoCardResponse

    /**
     * getVodContent and getVideo both parse into VodDetailResponse, but this one calls
     * GetVideoAsset and also sends language_code.
     */
    @GET("RTEFacade/GetVideoAsset")
    suspend fun getVodContent(
        @retrofit2.http.Query("external_id") external_id: String,
        @retrofit2.http.Query(value = "language_code") language: String = "pt-BR"
    ): VodDetailResponse

    @GET("RTEFacade/GetVideo")
    suspend fun getVideo(
        @retrofit2.http.Query("external_id") external_id: String
    ): VodDetailResponse

    /**
     * subscription=true is fixed in the path. A null viewing_method is left out of the query.
     */
    @GET("RTEFacade/OrderVideo?subscription=true")
    suspend fun getVodStreamToken(
        @retrofit2.http.Query("model_external_id") modelExternalId: String,
        @retrofit2.http.Query("external_video_id") assetId: String,
        @retrofit2.http.Query("viewing_method") method: String?
    ): BaseResponseApi

    /**
     * Retrofit converts resume to the text "true" or "false" in the query.
     */
    @GET("RTEFacade/GetVideoPlayingInfo")
    fun getVodStreamURL(
        @retrofit2.http.Query("model_external_id") modelExternalId: String,
        @retrofit2.http.Query("video_external_id") assetId: String,
        @retrofit2.http.Query("serial_number") serialNumber: String,
        @retrofit2.http.Query("resume") resume: Boolean
    ): Call<LivePlayingInfoResponse>


    /**
     * include_cas_token=true is always sent. The time-shifting and program arguments default to
     * null and are omitted, so a plain live request carries only the serial number and channel.
     */
    @GET("RTEFacade/GetLivePlayingInfo?include_cas_token=true")
    fun getLivePlayingInfo(
        @retrofit2.http.Query(value = "serial_number") serial_number: String,
        @retrofit2.http.Query(value = "channel_external_id") channel_external_id: String,
        @retrofit2.http.Query(value = "time_shifting_service") timeShifting: String? = null,
        @retrofit2.http.Query(value = "program_external_id") program_external_id: String? = null,
        @retrofit2.http.Query(value = "program_id") program_id: String? = null
    ): Call<LivePlayingInfoResponse>


    /**
     * The same endpoint is declared twice: as a Call here and as a suspend method below. Both
     * default to a no-cache request header.
     */
    @GET("RTEFacade/GetHouseholdSubscribedChannelList")
    fun getChannelsSubscribed(
        @Header(value = "Cache-Control") cacheControl: String = "no-cache"
    ): Call<ChannelSubscribedResponse>

    @GET("RTEFacade/GetHouseholdSubscribedChannelList")
    suspend fun getChannelsSubscribedCoroutine(
        @Header(value = "Cache-Control") cacheControl: String = "no-cache"
    ): ChannelSubscribedResponse

    /**
     * The watch list is fetched from a full URL supplied by the caller.
     */
    @GET
    suspend fun getWatchList(
        @Url urlBase: String
    ): BaseAbstractResponse<List<WishListRecommendation>>

    @GET("RTEFacade/GetVideoTvShowSeries")
    suspend fun getSeriesCoroutine(
        @retrofit2.http.Query("series_external_id") series_external_id: String
    ): BaseAbstractResponse<TVShowSerieResponse>

    /**
     * getSeasons and getSeasonsCoroutine share an endpoint but parse into different types, and
     * only this one sends language_code.
     */
    @GET("RTEFacade/GetVideoTvShowSeasonList")
    suspend fun getSeasons(
        @retrofit2.http.Query("series_external_id") series_external_id: String,
        @retrofit2.http.Query(value = "language_code") language: String? = "pt-BR"
    ): VodDetailArrayResponse

    @GET("RTEFacade/GetVideoTvShowSeasonList")
    suspend fun getSeasonsCoroutine(
        @retrofit2.http.Query("series_external_id") series_external_id: String
    ): BaseAbstractResponse<List<TvShowSeason>>

    /**
     * language_code is nullable here and omitted when null, whereas getEpisodesCoroutine always
     * sends it.
     */
    @GET("RTEFacade/GetVideoTvShowEpisodeList")
    fun getEpisodes(
        @retrofit2.http.Query("season_external_id") season_external_id: String,
        @retrofit2.http.Query(value = "language_code") language: String? = "pt-BR"
    ): Call<VodDetailArrayResponse>

    @GET("RTEFacade/GetVideoTvShowEpisodeList")
    suspend fun getEpisodesCoroutine(
        @retrofit2.http.Query("season_external_id") season_external_id: String,
        @retrofit2.http.Query(value = "language_code") language: String = "pt-BR"
    ): BaseAbstractResponse<List<TvShowEpisode>>

    /**
     * The path fixes statuses=published and filter_empty_categories=true, and a static no-cache
     * header is added. from and count default to 0 and 15 and are dropped when passed as null.
     */
    @GET("RTEFacade/GetUnifiedList?statuses=published&filter_empty_categories=true")
    @Headers(value = ["Cache-Control: no-cache"])
    suspend fun getAssetsFromUnifiedExternalId(
        @retrofit2.http.Query(value = "external_category_id") externalCategoryId: String,
        @retrofit2.http.Query(value = "max_pr_level") maxPrLevel: Int? = null,
        @retrofit2.http.Query(value = "from") from: Int? = 0,
        @retrofit2.http.Query(value = "count") count: Int? = 15,
    ): UnifiedListResponse
}
