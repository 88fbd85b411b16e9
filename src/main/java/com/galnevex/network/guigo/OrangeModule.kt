/*
 * Rebinds a set of Koin definitions for Client.ORANGE: one Retrofit single whose Gson follows
 * ORANGE, plus factories for data sources and the login use case. The Api interfaces these
 * factories request are not bound here; in guigoModule they are factories that call
 * get<Retrofit>() on each resolution, so they pick up whichever Retrofit definition is current.
 * Because of override = true, each definition here replaces an earlier one of the same type only
 * if this module loads after it. Every factory fills its constructor by named arguments, and
 * several take a fixed Client literal rather than a container value.
 */
package com.galnevex.network.guigo

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.BlocksElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.datasource.CarouselElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.guigo.calls.BookmarksApi
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.SearchApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.calls.avatel.ProfileApi
import com.galnevex.network.guigo.dataSourceImpl.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SearchRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionOfferDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionsRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson

import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Binds the same types as gtdModule, but for Client.ORANGE. createdAtStart makes Koin build the
 * Retrofit single as soon as the container starts, so ClientConfigurationProvider and OkHttpClient
 * must already be resolvable then. The factories below stay lazy.
 */
val orangeModule = module(createdAtStart = true, override = true) {
    // This Retrofit is built eagerly because of createdAtStart, with a Gson configured for
    // Client.ORANGE.
    single<Retrofit> {
        // The argument order matches guigoModule's createRetrofit call, config provider first and
        // the shared OkHttpClient second; only the Gson differs.
        ApiFactory.createRetrofit(
            get<ClientConfigurationProvider>(),
            get<OkHttpClient>(),
            createGson(Client.ORANGE)
        )
    }

    // This replaces guigoModule's no-argument profile source with one that also needs three local
    // database interfaces, so those must have container definitions before the first injection.
    factory<ProfileRemoteDataSource> {
        // The name is not imported, so it resolves to a class in this package.
        ProfileRemoteDataSourceOrangeImpl(
            profileApi = get<ProfileApi>(),
            channelsApi = get<ChannelsApi>(),
            preferenceService = get<PreferenceService>(),
            channelLocalInterface = get<ChannelLocalInterface>(),
            channelSubscribedInterface = get<ChannelSubscribedInterface>(),
            scheduleInterface = get<ScheduleInterface>(),
        )
    }

    // Named arguments tie this call to the constructor's parameter names, so renaming a parameter
    // breaks compilation here, unlike the positional get() calls in guigoModule.
    factory<BookmarkRemoteDataSource> {
        // The unqualified name is the imported dataSourceImpl class, not the pcw one that
        // gtdModule binds.
        BookmarkRemoteDataSourceImpl(
            channelsApi = get<ChannelsApi>(),
            bookmarksApi = get<BookmarksApi>(),
            provideLocale = get<ProvideLocale>(),
            client = Client.ORANGE,
        )
    }

    // SearchRemoteDataSource below resolves this binding, so any change to this channel source
    // also changes search results.
    factory<AssetRemoteDataSource> {
        // DeviceRepository is not bound in this module and must come from another loaded module.
        ChannelRemoteDataSourceImpl(
            channelsApi = get<ChannelsApi>(),
            subscriptionsApi = get<SubscriptionsApi>(),
            preferenceService = get<PreferenceService>(),
            deviceRepository = get<DeviceRepository>(),
            provideLocale = get<ProvideLocale>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            provideBroadcast = get<ProvideBroadcast>(),
            client = Client.ORANGE,
        )
    }

    // This passes Client.GTD as a literal, while the other sources in this module pass
    // Client.ORANGE.
    factory<ScheduleRemoteDataSource> {
        // Unlike the four-argument guigoModule call, no locale provider is passed here.
        ScheduleRemoteDataSourceImpl(
            channelsApi = get<ChannelsApi>(),
            preferenceService = get<PreferenceService>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            client = Client.GTD,
        )
    }

    // The six repositories are resolved by type on each injection; none of them is defined in this
    // module.
    factory<DoLoginUseCase> {
        // The use case is not imported, so it resolves to a class in this package.
        DoLoginOrangeUseCase(
            loginRepository = get<LoginRepository>(),
            deviceRepository = get<DeviceRepository>(),
            preferenceService = get<PreferenceService>(),
            channelRepository = get<ChannelRepository>(),
            profileRepository = get<ProfileRepository>(),
            configurationProvider = get<ClientConfigurationProvider>(),
        )
    }

    // No Api interface is injected here, only locale, configuration and preferences, whereas
    // guigoModule's version takes four positional dependencies.
    factory<BlocksElementsRemoteDataSource> {
        BlocksElementsRemoteDataSourceOrangeImpl(
        provideLocale = get<ProvideLocale>(),
        configurationProvider = get<ClientConfigurationProvider>(),
        preferenceService = get<PreferenceService>()
        )
    }

    // MenuApi comes from the Retrofit binding in effect when this factory runs.
    factory<CarouselElementsRemoteDataSource> {
        CarouselElementsRemoteDataSourceOrangeImpl(
            menuApi = get<MenuApi>(),
            provideLocale = get<ProvideLocale>(),
            preferenceService = get<PreferenceService>(),
        )
    }

    // As in gtdModule, search wraps the AssetRemoteDataSource bound in this module, here the
    // ORANGE channel source.
    factory<SearchRemoteDataSource> {
        SearchRemoteDataSourceImpl(
            channelRemoteDataSourceImpl = get<AssetRemoteDataSource>(),
            searchApi = get<SearchApi>(),
            provideLocale = get<ProvideLocale>(),
            validateProgramCatchUp = get<ValidateProgramCatchUp>(),
            configurationProvider = get<ClientConfigurationProvider>(),
        )
    }

    // The three named dependencies are resolved on every injection, so no instance is shared
    // between consumers.
    factory<SubscriptionOfferDataSource> {
        SubscriptionOfferDataSourceImpl(
            subscriptionsApi = get<SubscriptionsApi>(),
            provideLocale = get<ProvideLocale>(),
            preferenceService = get<PreferenceService>(),
        )
    }

    // LicenseRepository is not bound here; guigoModule's factory, which needs ten dependencies,
    // would supply it.
    factory<SubscriptionsRemoteDataSource> {
        // Client.ORANGE takes the place of the Client.UNIVISION literal that guigoModule passes to
        // the same constructor.
        SubscriptionsRemoteDataSourceImpl(
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            licenseRepository = get<LicenseRepository>(),
            subscriptionsApi = get<SubscriptionsApi>(),
            channelsApi = get<ChannelsApi>(),
            provideLocale = get<ProvideLocale>(),
            preferenceService = get<PreferenceService>(),
            client = Client.ORANGE
        )
    }
}
