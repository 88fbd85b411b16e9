/*
 * Registers Koin definitions that bind four remote data source and repository interfaces to their
 * implementations, resolving each constructor argument from the container through get(). The three
 * data source bindings pass Client.GUIGO_ALT explicitly, so callers asking for those interfaces
 * get instances configured for that client. Every dependency fetched with get() has to be defined
 * in another loaded module, or resolution fails when the factory runs.
 */
package com.galnevex.network.guigo

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.PaymentRepositoryDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.VodRemoteDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.LicenseApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.calls.VodApi
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.LicenseRepositoryImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.VodRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import org.koin.dsl.module

/**
 * override = true lets these definitions replace ones already registered for the same types, and
 * createdAtStart = false keeps anything from being built eagerly at startup.
 */
val guigoAltModule = module(createdAtStart = false, override = true) {

    // factory builds a new instance on every request, so no instance is reused between requests.
    factory<ScheduleRemoteDataSource> {
        ScheduleRemoteDataSourceImpl(
            channelsApi = get(),
            preferenceService = get(),
            client = Client.GUIGO_ALT,
            clientConfigurationProvider = get()
        )
    }

    factory<VodRemoteDataSource> {
        VodRemoteDataSourceImpl(
            vodApi = get(),
            channelsApi = get(),
            clientConfigurationProvider = get(),
            client = Client.GUIGO_ALT
        )
    }

    // Requests for AssetRemoteDataSource resolve to the channel implementation, which needs the
    // most collaborators, including DeviceRepository and the broadcast and locale providers.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceImpl(
            channelsApi = get(),
            subscriptionsApi = get(),
            preferenceService = get(), // Inject PreferenceService
            deviceRepository = get(),
            clientConfigurationProvider = get(),
            provideBroadcast = get(),
            provideLocale = get(),
            client = Client.GUIGO_ALT
        )
    }

    // Unlike the three data source bindings, this one passes no client value, and all ten
    // arguments come from the container, including ChannelRepository and ProgramRepository, which
    // no definition here provides.
    factory<LicenseRepository> {
        LicenseRepositoryImpl(
            licenseApi = get(),
            channelRepository = get(),
            subscriptionsApi = get(),
            channelsApi = get(),
            programRepository = get(),
            paymentRepositoryDataSource = get(),
            clientConfigurationProvider = get(),
            preferenceService = get(),
            infoDataSource = get(),
            provideBroadcast = get(),
        )
    }

}
