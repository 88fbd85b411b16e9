/*
 * Fetches video-on-demand content through VodApi and ChannelsApi and maps each response to domain
 * objects with the injected Client. The item-list methods wrap a blocking Retrofit-style execute()
 * inside a cold flow, so the request runs only when the flow is collected, and the flow emits at
 * most one list. The recommendation path first loads recommendations, then collects their content
 * and series ids. It fetches the matching movies in one request and each series separately, and
 * fills gaps in each recommendation from the matched asset by rebuilding it through reflection.
 * Failures in that path become empty results rather than exceptions.
 */
package com.galnevex.network.guigo.dataSourceImpl

import android.util.Log

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.PaginableList.Companion.toPaginableList
import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.vod.FilterVod
import com.galnevex.network.cloud.datasource.VodRemoteDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.VodApi
import com.galnevex.network.guigo.domain.Client

import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class VodRemoteDataSourceImpl(
    private val vodApi: VodApi,
    private val channelsApi: ChannelsApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val client: Client
) : VodRemoteDataSource {


    override suspend fun getFiltersVod(): Flow<List<FilterVod>> = flow<List<FilterVod>> {
        emit(listOf(FilterVod()))
    }

    override suspend fun getItemsVod(
        origin: String?,
        originalId: String?,
        type: String?,
        limit: String?,
        pageIndex: Int?
    ): Flow<PaginableList<IAsset>> = flow<PaginableList<IAsset>> {
        // The base URL is joined directly to the path with no separator added, so baseUrl must
        // already end with a slash.
        val responseCall =
            vodApi.getItemsVod(
                "${clientConfigurationProvider.baseUrl}RTEFacade/GetVideoList?external_category_id=vodguigotest"
            )

        // This blocks the collecting coroutine's thread until the response arrives; an
        // unsuccessful HTTP status makes collection fail with the thrown exception.
        val response = responseCall.execute()
        if (!response.isSuccessful) {
            throw Exception("NetworkCall error")
        } else {
            // A successful response with a null body completes the flow without emitting anything.
            response.body()?.let {
                val list = it.toDomain(client).toPaginableList(false)
                emit(list)
            }
        }
    }

    override suspend fun getItemsByUri(
        uri: String?
    ): Flow<PaginableList<IAsset>> = flow<PaginableList<IAsset>> {
        val responseCall =
            vodApi.getVodByUri(uri)

        // Same contract as getItemsVod: it throws on an unsuccessful status and emits nothing on a
        // null body.
        val response = responseCall.execute()
        if (!response.isSuccessful) {
            throw Exception("NetworkCall error")
        } else {
            response.body()?.let {
                val list = it.toDomain(client).toPaginableList(false)
                emit(list)
            }
        }
    }

    override suspend fun getItemsVodSorting(
        origin: String?,
        originalId: String?,
        type: String?
    ): Flow<List<AssetSortingElement>> {
        return flowOf<List<AssetSortingElement>>()
    }

    override suspend fun applySortingItemsVod(
        origin: String?,
        originalId: String?,
        type: String?,
        sortingId: String?,
        sortingCriteria: String?,
        limit: Int?,
        pageIndex: Int?
    ): Flow<List<IAsset>> {
        return flowOf<List<IAsset>>()
    }

    override suspend fun getRecommendedList(externalContentId: String?, contentType: String?): List<AbstractMediaElement> {
        try {
            Log.d("SEASON_LOG", "VodRemoteDataSourceImpl getRecommendedList externalContentId: $externalContentId contentType: $contentType")
            // A null or empty id requests recommendations by content type alone.
            val recomendations = if (externalContentId.isNullOrEmpty()){
                    vodApi.getVideoRecommendation(
                        externalContentId = null,
                        contentType = contentType
                    ).response
            } else {
                // If the id-based request throws, this catch retries without the id. An invalid id
                // therefore still yields general recommendations, and only a failure of that retry
                // reaches the outer catch.
                try {
                    // Only seasons send their content type along with the external id
                    if (contentType == "season"){
                        vodApi.getVideoRecommendation(
                            externalContentId = "external_content_id:$externalContentId",
                            contentType = contentType
                        ).response
                    } else {
                        vodApi.getVideoRecommendation(
                            externalContentId = "external_content_id:$externalContentId"
                        ).response
                    }
                } catch (e: Exception) {
                    vodApi.getVideoRecommendation(
                        externalContentId = null,
                        contentType = contentType
                    ).response
                }
            }
            // Recommendations without an id are dropped here, so these lists can be shorter than
            // the recommendation list, and their order follows it.
            val movieIds = recomendations.mapNotNull { it.externalContentId }
            Log.d("SEASON_LOG", "MOVIE_IDS -> ${movieIds.joinToString(",")}")

            val seasonIds = recomendations.mapNotNull { it.externalSeriesId }
            Log.d("SEASON_LOG", "SEASON_ID -> ${seasonIds.joinToString(",")}")

            // Get Movies (VideoList)
            val moviesArray = try {
                // All movie ids go out in one request, joined by semicolons. If it fails, the
                // merge proceeds with no movies instead of aborting.
                channelsApi.getVideoList(movieIds.joinToString(";")).response.map {
                    it.toDomain(client)
                }
            } catch (e: Exception) {
                emptyList()
            }
            Log.d("SEASON_LOG", "MOVIES_ARRAY -> ${moviesArray.joinToString(",") { it.assetExternalId }}")

            // Get Seasons (Series)
            val seasonArray = try {
                // Each series is requested on its own, so one failing series drops only that entry
                // from seasonArray.
                seasonIds.mapNotNull {
                    try {
                        channelsApi.getSeriesCoroutine(it).response.toIAsset(client)
                    } catch (e: Exception) {
                        null
                    }
                }
            } catch (e: Exception) {
                emptyList()
            }
            Log.d("SEASON_LOG", "SEASON_ARRAY -> ${seasonArray.joinToString(",") { it.idAsset }}")

            val responseArray = recomendations.map {
                it.toDomain(0, client)
            }
            Log.d("SEASON_LOG", "RESPONSE_ARRAY -> ${responseArray.joinToString(",") { it.externalAssetId }}")

            // Process recomendations
            return recomendations.mapIndexed { index, it ->
                val domain = it.toDomain(index, client)
                // Movies are searched before series, and the first list element whose id equals
                // either the recommendation's id or its external id wins.
                val asset = moviesArray.find { m -> m.assetExternalId == domain.id || m.assetExternalId == domain.externalAssetId }
                    ?: seasonArray.find { s -> s.idAsset == domain.id || s.idAsset == domain.externalAssetId }

                if (asset != null) {
                    val assetElement = AbstractMediaElement.mapIAssetToAbstractMediaElement(asset)
                    // The !! on the lookup below requires every constructor parameter to have a
                    // same-named property. If one is missing, the outer catch turns the whole
                    // result into an empty list.
                    val properties = AbstractMediaElement::class.declaredMemberProperties.associateBy { it.name }
                    val constructor = AbstractMediaElement::class.primaryConstructor!!

                    // Fill empty, non-positive or missing values of the recommendation from the matched asset
                    val args = constructor.parameters.associateWith { param ->
                        val prop = properties[param.name]!!
                        // Kotlin reflection refuses to read private properties unless isAccessible
                        // is set.
                        prop.isAccessible = true
                        try {
                            // Recommendation values count as missing when they are empty strings,
                            // numbers whose toInt() is at most zero, empty collections or null.
                            // For example, a duration of 0, or 0.5, which truncates to 0, takes
                            // the asset's value, while a title "A" stays.
                            when (val value = prop.get(domain)) {
                                is String -> if (value.isEmpty()) prop.get(assetElement) else prop.get(domain)
                                is Number -> if (value.toInt() <= 0) prop.get(assetElement) else prop.get(domain)
                                is Collection<*> -> if (value.toList().isEmpty()) prop.get(assetElement) else prop.get(domain)
                                else -> prop.get(domain) ?: prop.get(assetElement)
                            }
                        } catch (e: Exception) {
                            // If a typed read throws, the value falls back to a plain null check.
                            prop.get(domain) ?: prop.get(assetElement)
                        }
                    }

                    // callBy builds a new instance from the merged arguments. The position is set
                    // afterwards from this recommendation's index in the list.
                    val mergedElement = constructor.callBy(args)
                    mergedElement.itemPosition = index
                    mergedElement
                } else {
                    // A recommendation with no matching asset is returned as mapped, with no
                    // filled values.
                    domain
                }
            }
        } catch (e: Exception) {
            // Any failure not handled above yields an empty list, which callers see the same as
            // having no recommendations.
            return emptyList()
        }
    }

}
