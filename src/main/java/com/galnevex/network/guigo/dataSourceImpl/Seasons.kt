/*
 * Fetches the episodes for an id in a language chosen by client configuration, maps them to assets
 * and emits them as one list.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelRemoteDataSourceImpl.seasons(
    id: String,
): Flow<List<IAsset>> = flow {
    // Without continue watching, the language ISO goes through mapToISO; with it, the raw value is
    // sent.
    val lang = if (clientConfigurationProvider.hasContinueWatching().not())
        provideLocale.mapToISO(provideLocale.getLanguageISO())
    else provideLocale.getLanguageISO()
    channelsApi.getEpisodes(id, lang)
        .execute()
        .also { response ->
            if (response.isSuccessful.not()) throw Exception("NetworkCall error")
            // A missing body or response field emits nothing, while a failed HTTP status throws
            // instead.
            response.body()?.response?.run {
                map { item -> item.toDomain(client) }
                    .also { assets -> emit(assets) }
            }
        }
}
