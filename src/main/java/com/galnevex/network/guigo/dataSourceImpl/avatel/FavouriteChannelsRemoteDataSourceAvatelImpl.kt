/*
 * Fetches the user's favourite channels with a blocking call and either flags matching live
 * assets, returns the favourites' channel ids, or sends an update. Each method returns a cold
 * Flow, so the request runs only when the flow is collected and runs again on every collection. An
 * unsuccessful HTTP response throws inside the flow, so the collector gets the error. No state is
 * kept between calls.
 */
package com.galnevex.network.guigo.dataSourceImpl.avatel

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.cloud.datasource.FavouriteChannelsDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FavouriteChannelsRemoteDataSourceAvatelImpl(
    private val channelsApi: ChannelsApi,
    private val preferenceService: PreferenceService
) : FavouriteChannelsDataSource {
    override suspend fun addFavouritesToChannelList(params: List<AssetLive>): Flow<List<AssetLive>> {
        return flow{
            val fixedAssets = params

            val call = channelsApi.getFavouriteChannelsByToken()
            val response = call.execute()

            if (response.isSuccessful) {
               val favouriteChannels = response.body()?.response
                // Without a favourites list nothing is emitted
                if (favouriteChannels != null) {
                        // Nested scan matching asset.id against each favourite's externalId. For
                        // example, assets "a" and "b" with one favourite whose externalId is "b"
                        // flag only "b". Unmatched assets keep whatever isFavourite value they
                        // already had.
                        fixedAssets.forEach{ asset ->
                            favouriteChannels.forEach{ channel ->
                                if (asset.id == channel.externalId){
                                    // This changes the caller's own objects, since fixedAssets is
                                    // the same list as params.
                                    asset.isFavourite = true
                                }
                            }
                        }
                // The emitted list is the same instance that was passed in.
                emit(fixedAssets)
                }
            } else throw Exception("NetworkCall error")
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun obtainFavouriteChannelList(): Flow<List<String>> {
        return flow{
            val call = channelsApi.getFavouriteChannelsByToken()
            val response = call.execute()
            var assetsIds = arrayListOf<String>()
            if (response.isSuccessful) {
                val responseModel = response.body()?.response!!
                responseModel.forEach{
                    // Collects channelId, a different field from the externalId used for matching
                    // above.
                    assetsIds.add(it.channelId)
                }
            } else throw Exception("NetworkCall error")
            // Emits exactly once, and emits an empty list when the server returns no favourites.
            emit(assetsIds)
        }
    }

    override suspend fun updateFavouriteChannelList(params: String): Flow<BaseResponseApi> {
        return flow{
            val editPreferenceByItemBody = params

            val call = channelsApi.updateFavouriteChannels(editPreferenceByItemBody)
            val response = call.execute()

            // Check if the response is successful
            if (response.isSuccessful) {
                val responseModel = response.body()

                // Status is compared as an exact string, so a null body or null status goes to the
                // else branch.
                when (responseModel?.response?.status) {
                    "SUCCESS" -> {
                        val data = responseModel.toDomain()
                        emit(data)
                    }
                    "FAILURE" -> {
                        throw Exception("NetworkCall error")
                    }
                    else -> {
                        throw Exception("Unexpected response status")
                    }
                }
            } else {
                // If the response is not successful, throw an exception
                throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)
    }
}
