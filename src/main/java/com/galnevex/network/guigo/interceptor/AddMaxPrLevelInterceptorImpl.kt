/*
 * Adds a max_pr_level query parameter to catalogue and search requests made while the kids profile
 * is active. The profile flag is read on each request, and a request is rewritten only when the
 * flag is set and its URL contains one of the listed call names; otherwise it passes through
 * untouched.
 */
package com.galnevex.network.guigo.interceptor

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.interceptor.AddMaxPrLevelInterceptor
import okhttp3.Interceptor
import okhttp3.Response

internal class AddMaxPrLevelInterceptorImpl(
    private val preferenceService: PreferenceService
) : AddMaxPrLevelInterceptor {
    private val MAX_PR_LEVEL_KEY = "max_pr_level"
    private val MAX_PR_LEVEL_VALUE = 7

    /**
     * Names are matched as plain substrings of the full URL, so a name also matches when it
     * appears only in the query string.
     */
    private enum class MaxPrAllowedCalls(val value: String) {
        GET_CHANNEL_LIST("GetChannelList"),
        GET_EXTENDED_CHANNEL_LIST("GetExtendedChannelList"),
        GET_UNIFIED_INDEX_LIST("GetUnifiedIndexList"),
        GET_UNIFIED_LIST("GetUnifiedList"),
        GET_VIDEO_TV_SHOW_EPISODE_LIST("GetVideoTvShowEpisodeList"),
        GET_VIDEO_TV_SHOW_SEASON_LIST("GetVideoTvShowSeasonList"),
        GET_VIDEO_TV_SHOW_SERIES_LIST("GetVideoTvShowSeriesList"),
        GET_EXPLORED_CONTENT_LIST("GetExploredContentList"),
        GET_LIVE_RECOMMENDATION_LIST("GetLiveRecommendationList"),
        GET_LIVE_SERIES_AVAILABILITY_LIST("GetLiveSeriesAvailabilityList"),
        GET_RECOMMENDATION_LIST_BY_POPULAR_CONTRIBUTOR("GetRecommendationListByPopularContributor"),
        GET_VIDEO_RECOMMENDATION_LIST("GetVideoRecommendationList"),
        GET_VIDEO_SEASON_CONTENT_LIST("GetVideoSeasonContentList"),
        SEARCH_LIVE_PROGRAMS("SearchLivePrograms"),
        SEARCH_VIDEOS("SearchVideos"),
        SEARCH_SUGGEST("SearchSuggest"),
        SEARCH_ALL("SearchAll")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val isKids = preferenceService.getIsKidsProfile()
        if (!isKids || MaxPrAllowedCalls.values().none { chain.request().url.toString().contains(it.value) }) {
            return chain.proceed(chain.request())
        }

        // addQueryParameter appends to any existing query, e.g. .../GetChannelList?lang=en becomes
        // .../GetChannelList?lang=en&max_pr_level=7.
        val newUrl = chain.request().url.newBuilder()
                .addQueryParameter(MAX_PR_LEVEL_KEY, MAX_PR_LEVEL_VALUE.toString())
                .build()

        val newRequest = chain.request().newBuilder()
                .url(newUrl)
                .build()

        return chain.proceed(newRequest)
    }
}
