/*
 * Declares Retrofit endpoints returning unified lists, asset filters and video recommendations.
 * The first three take their full address through @Url and return Call objects, which callers must
 * execute or enqueue. getVideoRecommendation is a suspend call on a path resolved against the base
 * URL.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.asset.VideoRecommendation
import com.galnevex.network.guigo.domain.model.AssetResponse
import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.UnifiedListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface VodApi {

    /**
     * Query parameters are appended to urlBase, so statuses=published and
     * filter_empty_categories=true are added unless overridden; the Boolean is written as true or
     * false.
     */
    @GET
    fun getItemsVod(
        @Url urlBase: String,
        @Query("statuses") statuses: String = "published",
        @Query("filter_empty_categories") filter: Boolean = true
    ): Call<UnifiedListResponse>

    @GET
    fun getVodByUri(
        @Url uri: String?
    ): Call<UnifiedListResponse>

    @GET
    fun getFiltersVod(
        @Url urlBase: String,
        @Query("operationName") operationName: String,
        @Query("operator") operator: String,
        @Query("locale") locale: String,
        @Query("deviceTypes") deviceTypes: String,
        @Query("operationEnv") operationEnv: String,
        @Query("apiVersion") apiVersion: String,
        @Query("scanType") scanType: String,
        @Query("county") county: String
    ): Call<AssetResponse>

    /**
     * A null externalContentId, contentType, client or maxPrLevel drops that parameter. The
     * defaults ask for 15 items from offset 0, not randomized.
     */
    @GET("compass/GetVideoRecommendationList")
    suspend fun getVideoRecommendation(
        @Query("params") externalContentId: String? = null,
        @Query("type") relatedType: String = "related_content",
        @Query("content_type") contentType: String? = "movie",
        @Query("from") from: Int = 0,
        @Query("count") count: Int = 15,
        @Query("random") random: Boolean = false,
        @Query("client") client: String? = "json",
        @Query("subscription") subscription: Boolean = false,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): BaseAbstractResponse<List<VideoRecommendation>>

}
