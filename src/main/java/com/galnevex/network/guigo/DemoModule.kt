/*
 * Wires the network layer for Koin. It binds one shared Retrofit, whose Gson is built for
 * Client.UNIVISION, and maps each remote data source interface and the login use case to a
 * concrete implementation. Constructor arguments are resolved with get() from the Koin graph when
 * a definition is requested, so the API services, preference service, locale provider and
 * repositories must be declared in modules loaded alongside this one.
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
import com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson
import com.galnevex.network.guigo.usecase.DoLoginUseCaseImpl

import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * With override = true this module may redefine types already declared elsewhere, so load order
 * decides which implementation wins.
 */
val demoModule = module(override = true) {
    // single builds Retrofit once on first request and reuses it. The JSON parsing format
    // therefore stays fixed by createGson(Client.UNIVISION) for the lifetime of the Koin context.
    single<Retrofit> {
        ApiFactory.createRetrofit(
            clientConfigurationProvider = get(),
            okHttpClient = get(),
            gson = createGson(Client.UNIVISION)
        )
    }
    // factory creates a new instance on every injection, so no state is shared between consumers
    // through this definition.
    factory<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceGtdImpl(
            profilesApi = get(),
            preferenceService = get(),
            channelLocalInterface = get(),
            channelSubscribedInterface = get(),
            scheduleInterface = get()
        )
    }
    // Requests for AssetRemoteDataSource receive the channel implementation, and Client.UNIVISION
    // is passed in explicitly rather than resolved from the graph.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceGTDImpl(
            channelsApi = get(),
            subscriptionsApi = get(),
            preferenceService = get(),
            deviceRepository = get(),
            clientConfigurationProvider = get(),
            provideBroadcast = get(),
            provideLocale = get(),
            client = Client.UNIVISION
        )
    }
    // Blocks come from both the menu and pages APIs, and settings are read through the
    // configuration provider and preference service.
    factory<BlocksElementsRemoteDataSource> {
        BlocksElementsRemoteDataSourceGTDImpl(
            menuApi = get(),
            pagesApi = get(),
            clientConfigurationProvider = get(),
            preferenceService = get()
        )
    }

    // Unlike blocks, carousel elements use only the menu API.
    factory<CarouselElementsRemoteDataSource> {
        CarouselElementsRemoteDataSourceGTDImpl(
            menuApi = get(),
            clientConfigurationProvider = get(),
            preferenceService = get()
        )
    }


    // This implementation takes another data source from the graph as channelRemoteDataSourceImpl,
    // so that dependency must be resolvable here too.
    factory<SearchRemoteDataSource> {
        SearchRemoteDataSourceGTDImpl(
            channelRemoteDataSourceImpl = get(),
            searchApi = get(),
            provideLocale = get(),
            validateProgramCatchUp = get(),
            configurationProvider = get(),
        )
    }

    // The schedule source is the only one in this group without the GTD suffix on its
    // implementation name.
    factory<ScheduleRemoteDataSource> {
        ScheduleRemoteDataSourceImpl(
            channelsApi = get(),
            preferenceService = get(),
            client = Client.UNIVISION,
            clientConfigurationProvider = get(),
        )
    }

    // Login depends on repositories rather than API services, so those repositories must be
    // supplied by another module.
    factory<DoLoginUseCase> {
        DoLoginUseCaseImpl(
            loginRepository = get(),
            devicesRepository = get(),
            preferenceService = get(),
            channelRepository = get(),
            clientConfigurationProvider = get()
        )
    }


    // This is a separate binding from SubscriptionsRemoteDataSource below, though both use
    // subscriptionsApi.
    factory<SubscriptionOfferDataSource> {
        SubscriptionOfferDataSourceGTDImpl(
            subscriptionsApi = get(),
            provideLocale = get(),
            preferenceService = get()
        )
    }



    // Subscriptions combine the license repository with both the subscriptions and channels APIs.
    factory<SubscriptionsRemoteDataSource> {

        SubscriptionsRemoteDataSourceGTDImpl(
            clientConfigurationProvider = get(),
            licenseRepository = get(),
            subscriptionsApi = get(),
            channelsApi = get(),
            provideLocale = get(),
            preferenceService = get(),
            client = Client.UNIVISION
        )
    }

    // Bookmarks use the implementation from the pcw package instead of a GTD one.
    factory<BookmarkRemoteDataSource> {
        BookmarkRemoteDataSourceImpl(
            channelsApi = get(),
            bookmarksApi = get(),
            provideLocale = get(),
            client = Client.UNIVISION
        )
    }

    // RailsDataSource below receives this binding through its extraInfo parameter, so changing it
    // also changes the rails.
    factory<ExtraInfoDataSource> {
        ExtraInfoRemoteDataSourceImpl(
            channelsApi = get(),
            subscriptionsApi = get(),
            client = Client.UNIVISION,
            preferenceService = get(),
            provideLocale = get(),
        )
    }


    // Rails pull together the most APIs here (rails, subscriptions, pages and payments), plus
    // extra info resolved from the binding above.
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
            client = Client.UNIVISION,
        )
    }
}
