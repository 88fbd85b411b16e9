package com.galnevex.network.guigo.dataSourceImpl.gtd

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionsRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client

/**
 * The subscriptions source the GTD modules bind: the same SubscriptionsApi and ChannelsApi calls,
 * with the client the module names.
 */
class SubscriptionsRemoteDataSourceGTDImpl(
    clientConfigurationProvider: ClientConfigurationProvider,
    licenseRepository: LicenseRepository,
    subscriptionsApi: SubscriptionsApi,
    channelsApi: ChannelsApi,
    provideLocale: ProvideLocale,
    preferenceService: PreferenceService,
    client: Client
) : SubscriptionsRemoteDataSourceImpl(
    clientConfigurationProvider,
    licenseRepository,
    subscriptionsApi,
    channelsApi,
    provideLocale,
    preferenceService,
    client
)
