/*
 * Stands in for the favourite-channel operations with flows that hold no values, so collectors
 * complete at once and no request is sent.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.cloud.datasource.FavouriteChannelsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FavouriteChannelsRemoteDataSourceImpl : FavouriteChannelsDataSource {
    override suspend fun obtainFavouriteChannelList(): Flow<List<String>> = flowOf()
    /**
     * The given channels are ignored and nothing is returned.
     */
    override suspend fun addFavouritesToChannelList(params: List<AssetLive>): Flow<List<AssetLive>> =
        flowOf()

    override suspend fun updateFavouriteChannelList(params: String): Flow<BaseResponseApi> =
        flowOf()
}
