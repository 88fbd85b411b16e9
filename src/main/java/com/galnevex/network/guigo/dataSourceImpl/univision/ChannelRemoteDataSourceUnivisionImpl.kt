package com.galnevex.network.guigo.dataSourceImpl.univision

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.cms.DevicesTypes
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class ChannelRemoteDataSourceUnivisionImpl(
    channelsApi: ChannelsApi,
    subscriptionsApi: SubscriptionsApi,
    preferenceService: PreferenceService,
    deviceRepository: DeviceRepository,
    clientConfigurationProvider: ClientConfigurationProvider,
    provideBroadcast: ProvideBroadcast,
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


    private val provideBroadcast = provideBroadcast

    override suspend fun getChannels(): Flow<List<IAsset>> {
        return flow<List<IAsset>> {
            Timber.d("REQUESTS_PERFORMANCE ChannelRemoteDataSourceUnivisionImpl getChannels")
            val province = preferenceService.getProvince()

            // execute() is synchronous and runs on the collector's dispatcher; model filtering is
            // requested only when the device type is DEVICE_MOBILE.
            val response = channelsApi.getChannels(
                model_external_id = clientConfigurationProvider.deviceType,
                bouquet_id = preferenceService.getPreference(PreferenceService.BOUQUET_ID),
                filterChannels = clientConfigurationProvider.deviceType == DevicesTypes.DEVICE_MOBILE,
                bouquet_external_id = "looktv"
            ).execute()

            // The thrown exception is handled by the catch below, so the collector receives
            // neither a list nor the error.
            if (!response.isSuccessful) {
                Timber.d("REQUESTS_PERFORMANCE ChannelRemoteDataSourceUnivisionImpl getChannels error")
                throw Exception("NetworkCall error")
            }

            // A null body or null response list emits nothing and the flow just completes.
            response.body()?.response?.let { channels ->
                Timber.d("REQUESTS_PERFORMANCE ChannelRemoteDataSourceUnivisionImpl getChannels size: ${channels.size}")
                // Keep channels without a "City" restriction or whose cities include the user's province
                val filteredChannels = channels.filter {
                    // With no saved province every channel is kept.
                    if (province == null) true
                    else {
                        // Uses the first extrafield whose name equals "City" ignoring case.
                        val channelCity = it.extrafields?.firstOrNull {
                            it.name.equals("City", true)
                        }?.value
                        if (channelCity.isNullOrEmpty()) true
                        else {
                            // Example: "Madrid,Sevilla" splits to [Madrid, Sevilla], so province
                            // "Sevilla" keeps the channel and "Valencia" drops it; entries are
                            // compared exactly, without trimming spaces or ignoring case.
                            val channelCities = channelCity.split(",")
                            if (channelCities.isEmpty()) true
                            else channelCities.contains(province)
                        }
                    }
                }
                val filteredChannelsMapped = filteredChannels.map { item ->
                    item.toDomain(client)
                }
                Timber.d("REQUESTS_PERFORMANCE ChannelRemoteDataSourceUnivisionImpl getChannels filtered size: ${filteredChannelsMapped.size}")
                emit(filteredChannelsMapped)
            }
        }.catch { e ->
            Timber.d("REQUESTS_PERFORMANCE ChannelRemoteDataSourceUnivisionImpl getChannels error")
            Timber.d(e)
        }
    }


    /**
     * Unlike the flow methods, errors from this suspend call are not caught here and propagate to
     * the caller.
     */
    override suspend fun getChannelsByUriNotLoggedCoroutine(vid: String): List<IAsset> {
        val response = channelsApi.getChannelsByUriCoroutine(
            uri = vid,
            model_external_id = clientConfigurationProvider.deviceType,
            language = provideLocale.getLanguageISO()
        )

        return response.response.map { it.toDomain(client) }
    }

    override suspend fun getChannelsForPlayer(): Flow<List<IAsset>> {
        return flow {
            val currentDeviceType = clientConfigurationProvider.deviceType
            // Example: DEVICE_ANDROID_TV gives null, so the request sends no model id and
            // filterChannels is false; DEVICE_MOBILE is passed through with filterChannels true.
            val deviceType =
                if (currentDeviceType == DevicesTypes.DEVICE_AOSP ||
                    currentDeviceType == DevicesTypes.DEVICE_ANDROID_TV
                ) null
                else clientConfigurationProvider.deviceType

            // body() is null for an unsuccessful response, so an error status emits nothing
            // instead of throwing.
            val response = channelsApi.getChannels(
                model_external_id = deviceType,
                bouquet_id = null,
                filterChannels = deviceType != null
            ).execute().body()

            response?.response?.let { channels ->
                val mappedChannels = channels.map { it.toDomain(client) }
                emit(mappedChannels)
            }
        }.catch { e ->
            Timber.d(e)
        }
    }

}
