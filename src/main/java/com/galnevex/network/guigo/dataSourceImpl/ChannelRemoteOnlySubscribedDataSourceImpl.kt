/*
 * Filters channel lists fetched by URI so that a logged-in user sees only the live channels they
 * may watch. Each method first checks the stored token. With no token it returns the parent's
 * channels unchanged. With a token it pairs the channels with the user's subscribed channel
 * references, marks each AssetLive as allowed or not, and drops the ones not allowed, while
 * non-live assets always pass through. The Flow methods re-filter whenever either source emits;
 * the factory method does this once.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.PaginableList.Companion.toPaginableList
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

/**
 * All constructor arguments go straight to ChannelRemoteDataSourceImpl, so the preferenceService
 * used below comes from the parent; provideBroadcast is also kept here as a private property.
 */
open class ChannelRemoteOnlySubscribedDataSourceImpl constructor(
    channelsApi: ChannelsApi,
    subscriptionsApi: SubscriptionsApi,
    preferenceService: PreferenceService,
    deviceRepository: DeviceRepository,
    clientConfigurationProvider: ClientConfigurationProvider,
    private val provideBroadcast: ProvideBroadcast,
    provideLocale: ProvideLocale,
    client: Client
) : ChannelRemoteDataSourceImpl(
    channelsApi,
    subscriptionsApi,
    preferenceService,
    deviceRepository,
    clientConfigurationProvider,
    provideBroadcast,
    provideLocale,
    client
) {
    // When logged in, live channels stay only if subscribed or pay-per-view.
    override suspend fun getChannelsByUri(uri: String): Flow<PaginableList<IAsset>> {
        // A missing token means a logged-out user, whose channels are returned with no status
        // marking or filtering.
        val channelsFlow = if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            getChannelsByUriNotLogged(uri)
        } else {
            // combine emits only after both flows have produced a value, so onEmpty supplies an
            // empty subscription list; without it, a subscription flow that completes with nothing
            // would leave the result empty instead of keeping pay-per-view and non-live assets.
            getChannelsByUriNotLogged(uri).combine(
                getChannelsSubscribed(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                    .onEmpty { emit(emptyList()) }
            ) { channels: List<IAsset>, channelsSubscribed: List<ChannelReference> ->
                channels.onEach { asset ->
                    if (asset is AssetLive) {
                        // Status is written onto the asset objects themselves, so anyone holding
                        // the same instances sees it. For example, a live channel with no matching
                        // channelId and isPayPerView false becomes LOGGED_NOT_ALLOWED and is
                        // filtered out below.
                        asset.assetStatus = if (channelsSubscribed.any { it.channelId == asset.idAsset })
                            AssetStatus.LOGGED_ALLOWED
                        else if (asset.isPayPerView) AssetStatus.LOGGED_ALLOWED
                        else AssetStatus.LOGGED_NOT_ALLOWED
                    }
                }
                    .filter { asset ->
                        if (asset is AssetLive) {
                            asset.assetStatus == AssetStatus.LOGGED_ALLOWED
                        } else true
                    }
            }
        }

        return channelsFlow
            .map { it.toPaginableList(false) }
    }

    override suspend fun getChannelsByUriFactory(uri: String): PaginableList<IAsset> {
        // This uses the same token check as the Flow methods, but every call is awaited once and a
        // single page is returned.
        return if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            val channels = getChannelsByUriNotLoggedCoroutine(uri)
            // moreItems is true from exactly MAX_ASSETS upward, and count never exceeds it. For
            // example, 20 channels give moreItems true and count 15, while 7 give moreItems false and
            // count 7.
            PaginableList(channels,
                moreItems = channels.size >= MAX_ASSETS,
                count = if (channels.size < MAX_ASSETS) channels.size else MAX_ASSETS
            )
        } else {
            // Subscriptions are awaited in full first, because the status loop looks up each live
            // channel's id in that list.
            val channelsSubscribed =
                getChannelsSubscribedCoroutine(preferenceService.getPreference(PreferenceService.TOKEN)!!)
            val channels = getChannelsByUriNotLoggedCoroutine(uri)
            // The marking and filtering follow the same rule as getChannelsByUri, and the page is
            // sized after filtering. For example, 20 channels, 8 of them live, unsubscribed and
            // not pay-per-view, give 12 items, moreItems false and count 12.
            channels
                .onEach { asset ->
                    if (asset is AssetLive) {
                        asset.assetStatus = if (channelsSubscribed.any { it.channelId == asset.idAsset })
                            AssetStatus.LOGGED_ALLOWED
                        else if (asset.isPayPerView) AssetStatus.LOGGED_ALLOWED
                        else AssetStatus.LOGGED_NOT_ALLOWED
                    }
                }
                .filter { asset ->
                    if (asset is AssetLive) {
                        asset.assetStatus == AssetStatus.LOGGED_ALLOWED
                    } else true
                }
                .let { allowed ->
                    PaginableList(allowed,
                        moreItems = allowed.size >= MAX_ASSETS,
                        count = if (allowed.size < MAX_ASSETS) allowed.size else MAX_ASSETS
                    )
                }
        }
    }

    /**
     * The body matches getChannelsByUri step for step, so a change to the allowed-channel rule
     * must be made in all three methods.
     */
    override suspend fun getChannelsByUriWithoutCache(uri: String): Flow<PaginableList<IAsset>> {
        val channelsFlow = if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            getChannelsByUriNotLogged(uri)
        } else {
            getChannelsByUriNotLogged(uri).combine(
                getChannelsSubscribed(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                    .onEmpty { emit(emptyList()) }
            ) { channels: List<IAsset>, channelsSubscribed: List<ChannelReference> ->
                channels.onEach { asset ->
                    if (asset is AssetLive) {
                        asset.assetStatus = if (channelsSubscribed.any { it.channelId == asset.idAsset })
                            AssetStatus.LOGGED_ALLOWED
                        else if (asset.isPayPerView) AssetStatus.LOGGED_ALLOWED
                        else AssetStatus.LOGGED_NOT_ALLOWED
                    }
                }
                    .filter { asset ->
                        if (asset is AssetLive) {
                            asset.assetStatus == AssetStatus.LOGGED_ALLOWED
                        } else true
                    }
            }
        }

        return channelsFlow
            .map { it.toPaginableList(false) }
    }

    companion object {
        /**
         * This is the page threshold for the factory method: a size at or above it sets moreItems,
         * and count is capped at it.
         */
        protected const val MAX_ASSETS = 15
    }
}
