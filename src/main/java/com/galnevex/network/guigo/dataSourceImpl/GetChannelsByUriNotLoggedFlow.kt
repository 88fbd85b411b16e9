/*
 * Fetches channels for a uri parameter in the current language, and maps each returned item to a
 * domain asset with client.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelRemoteDataSourceImpl.getChannelsByUriNotLoggedFlow(param: String): Flow<List<IAsset>> = flow {
    channelsApi.getChannelsByUri(
        param,
        provideLocale.getLanguageISO()
    ).execute()
        .run {
            if (!isSuccessful) {
                throw  Exception("NetworkCall error")
            }

            // Emits nothing when the body or its response list is null.
            body()?.response?.run {
                emit(this.map { it.toDomain(client) })
            }

        }
    
}
