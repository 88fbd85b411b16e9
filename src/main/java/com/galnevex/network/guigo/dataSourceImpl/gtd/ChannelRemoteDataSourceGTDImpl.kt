/*
 * Fetches channels, seasons, episodes, favourites and live-playing info from ChannelsApi and
 * SubscriptionsApi, and maps the network models to domain objects, passing client where the mapper
 * needs it. Most methods wrap a blocking execute() call in a cold flow, so the request runs only
 * when the flow is collected, and an unsuccessful response throws a generic exception. Some flows
 * catch and log that error with Timber, so the collector sees the flow end without any emission.
 * Subscribed channels take one of two paths, chosen by the stored user status: a direct API call,
 * or, for Limited users, references built from the household's package subscriptions.
 */
package com.galnevex.network.guigo.dataSourceImpl.gtd

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.ContentFavourite
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.exceptions.InvalidTerminalException
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteOnlySubscribedDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * provideBroadcast is kept as a property here because the live-info path uses it to send the app
 * back to the main screen.
 */
class ChannelRemoteDataSourceGTDImpl(
    channelsApi: ChannelsApi,
    subscriptionsApi: SubscriptionsApi,
    preferenceService: PreferenceService,
    deviceRepository: DeviceRepository,
    clientConfigurationProvider: ClientConfigurationProvider,
    private val provideBroadcast: ProvideBroadcast,
    provideLocale: ProvideLocale,
    client: Client,
) : ChannelRemoteOnlySubscribedDataSourceImpl(
    channelsApi,
    subscriptionsApi,
    preferenceService,
    deviceRepository,
    clientConfigurationProvider,
    provideBroadcast,
    provideLocale,
    client
) {

    override suspend fun getChannelsByUriNotLogged(param: String): Flow<List<IAsset>> =
        flow {
            val response = channelsApi.getChannelsByUri(param, null).execute()

            if (response.isSuccessful) {
                // Nothing is emitted if the body or its response list is null, and any thrown
                // error is swallowed by the catch below.
                response.body()?.let { body ->
                    body.response?.let { channels ->
                        emit(channels.map { it.toDomain(client) })
                    }
                }
            } else {
                throw Exception("NetworkCall error")
            }
        }.catch { Timber.d(it) }

    override suspend fun getChannelsByUriNotLoggedCoroutine(param: String): List<IAsset> {
        // Unlike the flow variant, this sends deviceType as model_external_id and lets any
        // exception reach the caller.
        return channelsApi.getChannelsByUriCoroutine(
            param,
            model_external_id = clientConfigurationProvider.deviceType,
            language = null
        ).response.map { it.toDomain(client) }
    }

    override suspend fun getChannelsSubscribed(token: String): Flow<List<ChannelReference>> = flow {
        if (preferenceService.getUserStatus() != UserStatus.Limited) {
            val response = channelsApi.getChannelsSubscribed().execute()

            if (response.isSuccessful) {
                response.body()?.let { body ->
                    body.response?.let { references ->
                        emit(references.map { it.toDomain() })
                    }
                }
            } else {
                throw Exception("NetworkCall error")
            }
        } else {
            // Limited users get references built from each subscribed package's channel list
            // rather than from the subscribed-channels endpoint.
            val response = subscriptionsApi.getHouseHoldSubscriptions(null)
            val channelPackageSubscriptionInfoList = response.response.channelPackageSubscriptionInfoList

            if (channelPackageSubscriptionInfoList == null) {
                // A null package list still produces one empty emission, so collectors get an
                // explicit result.
                emit(emptyList())
                return@flow
            }

            // Packages that fail to load are skipped
            emit(channelPackageSubscriptionInfoList
                .filter { it.channelPackage.isTreatmentEnabled() }
                .mapNotNull { it.channelPackage.id }
                .mapNotNull {
                    // Example: with three enabled packages where the second request throws, the
                    // emitted list holds the first and third packages' channels in order. Packages
                    // with a null id are dropped before any request, and channels found in several
                    // packages stay duplicated.
                    try {
                        subscriptionsApi.getChannelsOfPackage(it).response.map { channel ->
                            ChannelReference(channel.externalId)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }.flatten())
        }
    }.catch { Timber.d(it) }

    override suspend fun getAssetByValue(type: String, id: String): Flow<List<IAsset>> {
        // The seasons request runs when this method is called, not on collection, so a failure is
        // thrown from the call itself.
        return flowOf(channelsApi.getSeasons(id, null).response.map { it.toDomain(client) })
    }

    override suspend fun getSeasons(seasonNumber: String, id: String): Flow<List<IAsset>> {
        // There is no catch on this flow, so a failed response reaches the collector as an
        // exception.
        return flow {
            val response = channelsApi.getEpisodes(id, null).execute()
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    body.response?.let { episodes ->
                        emit(episodes.map { it.toDomain(client) })
                    }
                }
            } else {
                throw Exception("NetworkCall error")
            }
        }


    }

    override suspend fun getProfileFavoritesList(): Flow<List<ContentFavourite>> {
        // flowOf receives an already computed list, so the try covers both the request and the
        // mapping, and any failure yields a flow of an empty list.
        return try {
            flowOf(channelsApi.getProfileFavouritesList(null).response.map { it.toDomain() })
        } catch (e: Exception) {
            return flowOf(emptyList())
        }
    }

    override suspend fun getLivePlayingInfoBySerialNumber(
        serial_number: String,
        channel: IAsset
    ): Flow<LiveInfo> = flow {
        val response = channelsApi.getLivePlayingInfo(
            serial_number = serial_number,
            channel_external_id = getIDFromInfoPageButton(
                channel, true
            )
        ).execute()

        if (response.isSuccessful) {
            // This check runs before emitting. It broadcasts a navigation to main and then aborts
            // the flow with InvalidTerminalException, which is not caught here.
            if (response.body()?.response?.code == "INVALID_TERMINAL") {
                provideBroadcast.goToMain("INVALID_TERMINAL_LOGIN")
                throw InvalidTerminalException()
            }
            response.body()?.let { body ->
                emit(body.response.toDomain())
            }
        } else {
            throw Exception("NetworkCall error")
        }
    }
}
