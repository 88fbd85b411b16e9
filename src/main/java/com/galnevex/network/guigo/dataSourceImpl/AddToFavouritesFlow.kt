/*
 * Sends the add or remove favourite request for a channel id each time its cold flow is collected,
 * and a failed response throws to the collector.
 */
package com.galnevex.network.guigo.dataSourceImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelRemoteDataSourceImpl.addToFavouritesFlow(id: String): Flow<Unit> = flow {
    channelsApi.addToFavourites(id).execute().run {
        if (!isSuccessful) {
            throw  Exception("NetworkCall error")
        }
        // A null body or null response ends the flow with no emission and no error.
        body()?.run {
            if (response != null) {
                emit(Unit)
            }
        }
    }
}

internal fun ChannelRemoteDataSourceImpl.removeFromFavouritesFlow(id: String): Flow<Unit> = flow {
    channelsApi.removeFromFavourites(id).execute().run {
        if (!isSuccessful) {
            throw  Exception("NetworkCall error")
        }
        body()?.run {
            if (response != null) {
                emit(Unit)
            }
        }
    }
}
