/*
 * Declares the Retrofit search calls for live programs, videos, suggestions, combined results and
 * genres, plus a call that records a search event. Every method returns an unstarted Call, so the
 * caller decides whether to execute it synchronously or enqueue it. The search/compass paths fix
 * client=json in the path, and Retrofit appends the annotated query parameters after it.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.RegisterSearchEventResponse
import com.galnevex.network.guigo.domain.model.Search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * Because text is marked encoded, Retrofit inserts it unchanged and the caller must
     * percent-encode it. A null language or maxPrLevel drops that parameter from the URL.
     */
    @GET("search/compass/SearchLivePrograms?client=json")
    fun getSearch(
        @Query("image_name") imageName: String,
        @Query("language_code") language: String?,
        @Query("text", encoded = true) searchText: String,
        @Query("fuzzy") fuzzy: Boolean = true,
        @Query("availability_type") availability_type: String = "all",
        @Query("max_results") maxResults: Int = 50,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): Call<Search>

    /**
     * Matches getSearch but adds a required search_by parameter from the caller, which has no
     * default.
     */
    @GET("search/compass/SearchLivePrograms?client=json")
    fun getSearchBy(
        @Query("image_name") imageName: String,
        @Query("language_code") language: String?,
        @Query("text", encoded = true) searchText: String,
        @Query("search_by") param: String,
        @Query("fuzzy") fuzzy: Boolean = true,
        @Query("availability_type") availability_type: String = "all",
        @Query("max_results") maxResults: Int = 50,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): Call<Search>

    /**
     * Unlike the live search, language is required here. The content_type default is the
     * comma-joined list movie,series, sent as one parameter value.
     */
    @GET("search/compass/SearchVideos?client=json")
    fun getSearchVod(
        @Query("image_name") imageName: String,
        @Query("language_code") language: String,
        @Query("text", encoded = true) searchText: String,
        @Query("content_type") contentType: String = "movie,series",
        @Query("fuzzy") fuzzy: Boolean = true,
        @Query("max_results") maxResults: Int = 50,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): Call<Search>

    @GET("search/compass/SearchVideos?client=json")
    fun getSearchByVod(
        @Query("image_name") imageName: String,
        @Query("language_code") language: String,
        @Query("text", encoded = true) searchText: String,
        @Query("search_by") param: String,
        @Query("content_type") contentType: String = "movie,series",
        @Query("fuzzy") fuzzy: Boolean = true,
        @Query("max_results") maxResults: Int = 50,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): Call<Search>

    @GET("search/compass/SearchSuggest?client=json")
    fun getSearchSuggest(
        @Query("language_code") language: String,
        @Query("text", encoded = true) searchText: String,
        @Query("content_type") contentType: String = "movie,series",
        @Query("max_results") maxResults: Int = 50,
        @Query("max_pr_level") maxPrLevel: Int? = null
    ): Call<Search>

    /**
     * Besides client=json, this sends only text and max_results, with no language or content_type
     * parameter at all.
     */
    @GET("search/compass/SearchSuggest?client=json")
    fun getSearchSuggestNoContentType(
        @Query("text", encoded = true) searchText: String,
        @Query("max_results") maxResults: Int = 50
    ): Call<Search>

    /**
     * Both parameters are nullable and are left out of the request when null.
     */
    @GET("search/compass/RegisterSearchEvent?client=json")
    fun registerSeachEvent(
        @Query("entity_type") entity_type: String?,
        @Query("search_result_id") search_result_id: String?
    ): Call<BaseAbstractResponse<RegisterSearchEventResponse>>

    /**
     * Every parameter except language and text has a default, so a Kotlin caller can pass just
     * those two; group_entities defaults to true.
     */
    @GET("search/compass/SearchAll?client=json")
    fun getSearchAll(
        @Query("image_name") imageName: String = "all",
        @Query("language_code") language: String,
        @Query("text", encoded = true) searchText: String,
        @Query("search_by") searchBy: String = "title",
        @Query("fuzzy") fuzzy: Boolean = true,
        @Query("max_results") maxResults: Int = 50,
        @Query("availability_type") availability_type: String = "all",
        @Query("group_entities") group_entities: Boolean = true
    ): Call<Search>

    /**
     * The genre list reply is parsed into the Search model, and unlike the other calls this path
     * carries no client=json parameter.
     */
    @GET("RTEFacade/GetGenreList")
    fun getSearchGenreList(@Query("language_code") language: String?): Call<Search>
}
