/*
 * Fetches the channel list for this device type and the stored bouquet preference, then emits the
 * items mapped to domain assets.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelRemoteDataSourceImpl.getChannelsFlow(): Flow<List<IAsset>> {
    return flow {
        channelsApi.getChannels(
            model_external_id = clientConfigurationProvider.deviceType,
            bouquet_id =  preferenceService.getPreference(PreferenceService.BOUQUET_ID)
        )
           .execute()
           .run {
            // An unsuccessful status throws to the collector, while a null body or response
            // completes the flow without a value.
            if (!isSuccessful) {
                throw  Exception("NetworkCall error")
            }

            body()?.response?.run {
                emit(this.map { it.toDomain(client) })
            }
        }
    }
}
