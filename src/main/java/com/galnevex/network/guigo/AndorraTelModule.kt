/*
 * Koin wiring for the Andorra Telecom client: it maps each network-layer interface (profiles,
 * bookmarks, assets, schedule, login, blocks, carousels, search, subscriptions, extra info, rails)
 * to a concrete implementation. Every constructor argument except the client constant is pulled
 * from the Koin graph with get(), resolved by the parameter's declared type. If no definition
 * matches, resolution fails when that type is first requested, not when the module loads. One
 * shared Retrofit is built here, while every other binding is a factory that gives a new object on
 * each request.
 */
package com.galnevex.network.guigo

import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.BlocksElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.datasource.CarouselElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.RailsDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.guigo.dataSourceImpl.BlocksElementsRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.ExtraInfoRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RailsDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.ChannelRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.ProfileRemoteDataSourceGtdImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SearchRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionOfferDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionsRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson
import com.galnevex.network.guigo.usecase.DoLoginUseCaseImpl
import com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl as PcwBookmarkRemoteDataSourceImpl

import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * override = true lets these definitions replace same-typed definitions from modules loaded
 * earlier, so load order decides which client's implementation wins.
 */
val andorraTelModule = module(override = true) {

    // Declared with single, so every resolution of Retrofit in this Koin container returns the
    // same instance.
    single<Retrofit> {
        // The Gson instance comes from createGson(Client.ANDORRA_TELECOM), so this Retrofit uses
        // that client's serialization setup; the configuration provider and OkHttpClient still
        // come from the graph.
        ApiFactory.createRetrofit(
            clientConfigurationProvider = get(),
            okHttpClient = get(),
            gson = createGson(Client.ANDORRA_TELECOM)
        )
    }

    // Unlike most bindings here, no client constant is passed, so the implementation gets nothing
    // client-specific beyond its injected services.
    factory<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceGtdImpl(
            profilesApi = get(),
            preferenceService = get(),
            channelLocalInterface = get(),
            channelSubscribedInterface = get(),
            scheduleInterface = get()
        )
    }

    // Uses the implementation from the pcw package, imported under the
    // PcwBookmarkRemoteDataSourceImpl alias; the client is passed explicitly.
    factory<BookmarkRemoteDataSource> {
        PcwBookmarkRemoteDataSourceImpl(
            channelsApi = get(),
            bookmarksApi = get(),
            provideLocale = get(),
            client = Client.ANDORRA_TELECOM
        )
    }

    // Callers asking for AssetRemoteDataSource receive ChannelRemoteDataSourceGTDImpl; the
    // interface and class names differ, so search for this binding when tracing asset calls.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceGTDImpl(
            channelsApi = get(),
            subscriptionsApi = get(),
            preferenceService = get(),
            deviceRepository = get(),
            clientConfigurationProvider = get(),
            provideBroadcast = get(),
            provideLocale = get(),
            client = Client.ANDORRA_TELECOM
        )
    }

    factory<ScheduleRemoteDataSource> {
        ScheduleRemoteDataSourceImpl(
            channelsApi = get(),
            preferenceService = get(),
            client = Client.ANDORRA_TELECOM,
            clientConfigurationProvider = get()
        )
    }

    // DoLoginUseCase is bound here too, beside the data sources, and as a factory each injection
    // site gets its own use case object.
    factory<DoLoginUseCase> {
        DoLoginUseCaseImpl(
            loginRepository = get(),
            devicesRepository = get(),
            preferenceService = get(),
            channelRepository = get(),
            clientConfigurationProvider = get()
        )
    }

    factory<BlocksElementsRemoteDataSource> {
        BlocksElementsRemoteDataSourceGTDImpl(
            menuApi = get(),
            pagesApi = get(),
            clientConfigurationProvider = get(),
            preferenceService = get()
        )
    }

    // Wired like the blocks binding above but without pagesApi.
    factory<CarouselElementsRemoteDataSource> {
        CarouselElementsRemoteDataSourceGTDImpl(
            menuApi = get(),
            clientConfigurationProvider = get(),
            preferenceService = get()
        )
    }

    // channelRemoteDataSourceImpl is resolved by its parameter type, so changing the asset binding
    // above can change what search receives if those types match.
    factory<SearchRemoteDataSource> {
        SearchRemoteDataSourceGTDImpl(
            channelRemoteDataSourceImpl = get(),
            searchApi = get(),
            provideLocale = get(),
            validateProgramCatchUp = get(),
            configurationProvider = get()
        )
    }

    factory<SubscriptionOfferDataSource> {
        SubscriptionOfferDataSourceGTDImpl(
            subscriptionsApi = get(),
            provideLocale = get(),
            preferenceService = get()
        )
    }

    // Takes the largest mix of dependencies among the subscription bindings, including
    // licenseRepository and channelsApi.
    factory<SubscriptionsRemoteDataSource> {
        SubscriptionsRemoteDataSourceGTDImpl(
            clientConfigurationProvider = get(),
            licenseRepository = get(),
            subscriptionsApi = get(),
            provideLocale = get(),
            preferenceService = get(),
            channelsApi = get(),
            client = Client.ANDORRA_TELECOM
        )
    }

    factory<ExtraInfoDataSource> {
        ExtraInfoRemoteDataSourceImpl(
            channelsApi = get(),
            subscriptionsApi = get(),
            client = Client.ANDORRA_TELECOM,
            preferenceService = get(),
            provideLocale = get()
        )
    }

    // extraInfo is resolved by type; if that type is ExtraInfoDataSource, it comes from the
    // factory just above as a fresh instance.
    factory<RailsDataSource> {
        RailsDataSourceImpl(
            railsApi = get(),
            subscriptionsApi = get(),
            extraInfo = get(),
            pagesApi = get(),
            paymentsApi = get(),
            clientConfigurationProvider = get(),
            preferenceService = get(),
            provideLocale = get(),
            client = Client.ANDORRA_TELECOM
        )
    }
}
