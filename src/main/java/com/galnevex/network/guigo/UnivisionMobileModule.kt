/*
 * Registers the client's network layer in the Koin container. It creates one shared Retrofit
 * instance with the UNIVISION Gson setup, plus factories that bind each remote data source
 * interface and the login use case to a concrete implementation. Those implementations come from
 * several client variants: Univision for menu and profile, Avatel for schedule, GTD for channels,
 * carousel and subscriptions, and pcw for bookmarks. Each dependency is resolved with get() when
 * an instance is first requested, so another loaded module must supply OkHttpClient, the API
 * interfaces, the repositories, the local stores and the providers.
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
import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.guigo.calls.BookmarksApi
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.PagesApi
import com.galnevex.network.guigo.calls.SearchApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.calls.avatel.ProfileApi
import com.galnevex.network.guigo.dataSourceImpl.BlocksElementsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.MenuElementsUnivisionRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SearchRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.avatel.ScheduleRemoteDataSourceAvatelImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.ChannelRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionOfferDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionsRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.ProfileRemoteDataSourceUnivisionImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson
import com.galnevex.network.guigo.usecase.DoLoginUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * override = true lets these definitions replace earlier-loaded definitions of the same types.
 * This module must therefore load after any module whose bindings it is meant to supersede.
 */
val univisionMobileModule = module(override = true) {
    // Declared as single, so every API interface built from it shares one Retrofit instance, one
    // base configuration and one OkHttp client for the container's lifetime.
    single<Retrofit> {
        // This Gson decides how every response parsed through this Retrofit is deserialized. It is
        // the UNIVISION variant, even for the data sources below that are handed Client.GTD.
        ApiFactory.createRetrofit(
            get<ClientConfigurationProvider>(),
            get<OkHttpClient>(),
            createGson(Client.UNIVISION)
        )
    }
    // factory builds a new instance on every get(), so no state is shared between callers through
    // these bindings.
    factory<MenuElementsRemoteDataSource> {
        MenuElementsUnivisionRemoteDataSourceImpl(
            get<MenuApi>(),
            get<ClientConfigurationProvider>()
        )
    }
    factory<ScheduleRemoteDataSource> {
        ScheduleRemoteDataSourceAvatelImpl(
            get<ChannelsApi>(),
            get<PreferenceService>(),
            get<ClientConfigurationProvider>()
        )
    }
    // Besides the API, the profile source gets the local channel, subscribed-channel and schedule
    // stores and the broadcast provider.
    factory<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceUnivisionImpl(
            get<ProfileApi>(),
            get<PreferenceService>(),
            get<ChannelLocalInterface>(),
            get<ChannelSubscribedInterface>(),
            get<ScheduleInterface>(),
            get<ProvideBroadcast>()
        )
    }
    factory<DoLoginUseCase> {
        DoLoginUseCaseImpl(
            get<LoginRepository>(),
            get<DeviceRepository>(),
            get<PreferenceService>(),
            get<ChannelRepository>(),
            get<ClientConfigurationProvider>()
        )
    }
    // Resolving this also resolves AssetRemoteDataSource, which is bound below to
    // ChannelRemoteDataSourceGTDImpl. Each search source is therefore built on its own new GTD
    // channel source.
    factory<SearchRemoteDataSource> {
        SearchRemoteDataSourceImpl(
            get<AssetRemoteDataSource>(),
            get<SearchApi>(),
            get<ProvideLocale>(),
            get<ValidateProgramCatchUp>(),
            get<ClientConfigurationProvider>()
        )
    }
    factory<BlocksElementsRemoteDataSource> {
        BlocksElementsRemoteDataSourceImpl(
            get<MenuApi>(),
            get<PagesApi>(),
            get<ClientConfigurationProvider>(),
            get<PreferenceService>(),
        )
    }
    factory<BookmarkRemoteDataSource> {
        // The fully qualified name picks the pcw bookmark implementation, which is passed
        // Client.GTD as its client variant.
        com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl(
            get<ChannelsApi>(),
            get<BookmarksApi>(),
            get<ProvideLocale>(),
            Client.GTD
        )
    }
    // Whatever requests an AssetRemoteDataSource, including the search source above, receives this
    // GTD channel implementation configured for Client.GTD.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceGTDImpl(
            get<ChannelsApi>(),
            get<SubscriptionsApi>(),
            get<PreferenceService>(),
            get<DeviceRepository>(),
            get<ClientConfigurationProvider>(),
            get<ProvideBroadcast>(),
            get<ProvideLocale>(),
            Client.GTD
        )
    }
    factory<CarouselElementsRemoteDataSource> {
        CarouselElementsRemoteDataSourceGTDImpl(
            get<MenuApi>(),
            get<ClientConfigurationProvider>(),
            get<PreferenceService>()
        )
    }
    factory<SubscriptionOfferDataSource> {
        SubscriptionOfferDataSourceGTDImpl(
            get<SubscriptionsApi>(),
            get<ProvideLocale>(),
            get<PreferenceService>()
        )
    }
    // Subscriptions take both the license repository and the channels API, and are also fixed to
    // Client.GTD rather than the UNIVISION variant used for Retrofit's Gson.
    factory<SubscriptionsRemoteDataSource> {
        SubscriptionsRemoteDataSourceGTDImpl(
            get<ClientConfigurationProvider>(),
            get<LicenseRepository>(),
            get<SubscriptionsApi>(),
            get<ChannelsApi>(),
            get<ProvideLocale>(),
            get<PreferenceService>(),
            Client.GTD
        )
    }
}
