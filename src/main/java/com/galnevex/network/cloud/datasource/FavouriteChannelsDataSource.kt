/*
 * Declares favourite channel calls. The list arrives as plain strings, additions take and emit
 * AssetLive lists, and updates send a single string and emit a BaseResponseApi.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.AssetLive
import kotlinx.coroutines.flow.Flow

interface FavouriteChannelsDataSource {
    suspend fun obtainFavouriteChannelList() : Flow<List<String>>
    suspend fun addFavouritesToChannelList(params : List<AssetLive>) : Flow<List<AssetLive>>
    suspend fun updateFavouriteChannelList(params : String) : Flow<BaseResponseApi>
}
