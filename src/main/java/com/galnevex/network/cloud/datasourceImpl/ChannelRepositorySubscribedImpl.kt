/*
 * Subclasses ChannelRepositoryImpl and overrides only its three subscribed-channel queries,
 * passing each result through onlyAllowed. A token check decides whether the parent flow is
 * returned untouched or each emitted list is mapped.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.repository.BookmarkRepository
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Like ChannelRepositoryImpl, but a logged-in user's channel lists keep only the channels that
 * are subscribed or pay-per-view. Without a token the lists are left whole.
 */
class ChannelRepositorySubscribedImpl(
    local: ChannelLocalInterface,
    localSubscribed: ChannelSubscribedInterface,
    remote: AssetRemoteDataSource,
    private val preferenceService: PreferenceService,
    bookmarkRepository: BookmarkRepository
) : ChannelRepositoryImpl(local, localSubscribed, remote, preferenceService, bookmarkRepository) {

    /**
     * The TOKEN preference is read once, when onlyAllowed is called, not on each emission, so a
     * later login or logout does not change a flow already returned. With a token, each list keeps
     * only the channels whose assetStatus is LOGGED_ALLOWED; a list of 5 with 2 allowed emits 2.
     */
    private fun Flow<List<AssetLive>>.onlyAllowed(): Flow<List<AssetLive>> =
        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) this
        else map { channels -> channels.filter { it.assetStatus == AssetStatus.LOGGED_ALLOWED } }

    override suspend fun getChannelsUserSubscribed(fetchAlways: Boolean) =
        super.getChannelsUserSubscribed(fetchAlways).onlyAllowed()

    override suspend fun getChannelsUserSubscribedNoFlow(fetchAlways: Boolean) =
        super.getChannelsUserSubscribedNoFlow(fetchAlways).onlyAllowed()

    override suspend fun getChannelsUserSubscribedNoFlowAndLocalNoFlow(fetchAlways: Boolean) =
        super.getChannelsUserSubscribedNoFlowAndLocalNoFlow(fetchAlways).onlyAllowed()
}
