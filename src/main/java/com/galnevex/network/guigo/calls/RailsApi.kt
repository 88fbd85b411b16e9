/*
 * Fetches sections, pages, rail assets and paginated mosaic assets from caller-supplied full URLs.
 * Every call sends Cache-Control: no-cache except getRailsCached, which leaves caching to the
 * client's default behavior. Callers choose freshness by picking getRailsCached or
 * getRailsNotCached.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.network.guigo.domain.model.PageResponse
import com.galnevex.network.guigo.domain.model.Section
import com.galnevex.network.guigo.domain.model.UnifiedListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface RailsApi {

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun getSections(@Url url: String): List<Section>

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun getPage(@Url url: String): PageResponse

    @GET
    suspend fun getRailsCached(@Url url: String): AssetResponse

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun getRailsNotCached(@Url url: String): AssetResponse

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun getMosaicPaginatedAssets(@Url url: String): UnifiedListResponse

}
