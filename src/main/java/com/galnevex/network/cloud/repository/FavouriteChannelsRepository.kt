/*
 * Declares reading favourite channels as a list of strings and updating the list from one String.
 * getChannels takes AssetLive values and emits a list of them.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.AssetLive
import kotlinx.coroutines.flow.Flow

interface FavouriteChannelsRepository {
    suspend fun getFavouriteChannels(): Flow<List<String>>
    suspend fun updateFavouriteList(params: String): Flow<BaseResponseApi>
    suspend fun getChannels(params: List<AssetLive>): Flow<List<AssetLive>>
}
