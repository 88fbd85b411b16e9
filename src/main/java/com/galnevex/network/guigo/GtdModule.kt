/*
 * Declares string keys and a cache size for the network layer, then a Koin module that binds the
 * GTD implementations of the remote data sources and the login use case. Every binding resolves
 * its dependencies through explicitly typed get<T>() calls against the same container. Data
 * sources that take a client value are all given Client.GTD, and the others read their settings
 * from ClientConfigurationProvider or PreferenceService. Unlike andorraTelModule and demoModule,
 * it binds no ExtraInfoDataSource or RailsDataSource, so those types must come from some other
 * loaded module.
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
import com.galnevex.network.guigo.calls.PagesApi
import com.galnevex.network.guigo.calls.SearchApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.calls.avatel.ProfileApi
import com.galnevex.network.guigo.dataSourceImpl.BlocksElementsRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.ChannelRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.ProfileRemoteDataSourceGtdImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SearchRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionOfferDataSourceGTDImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.SubscriptionsRemoteDataSourceGTDImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson
import com.galnevex.network.guigo.usecase.DoLoginGTDUseCase

import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * A const val is inlined wherever it is used, so every reference gets this exact string at compile
 * time.
 */
const val TAG_IS_PCW = "isPlayCatchUpWebChromeClient"

/**
 * Public like TAG_IS_PCW, so other files can refer to this key by name instead of repeating the
 * string.
 */
const val IMAGE_PROXY_PREFIX = "image.proxy.prefix"



/**
 * Renaming the constant touches only Kotlin references, but changing its text changes the key that
 * every user of it reads.
 */
const val BYPASS_BASIC_AUTH = "bypassBasicAuth"

/**
 * Private, so this tag can only be used inside this file.
 */
private const val TAG_CATCHUP_REGEX = "catchupRegex"

/**
 * These three interceptor tags are private to this file too, so renaming them affects no other
 * file.
 */
private const val TAG_TOKEN_CHANGER_INTERCEPTOR = "tokenChangerInterceptor"
private const val TAG_IMAGE_PROXY_INTERCEPTOR = "imageProxyInterceptor"
private const val TAG_METRICS_INTERCEPTOR = "metricsInterceptor"

/**
 * Public key, inlined at each use like the other const vals.
 */
const val TAG_APP_ID = "appId"

/**
 * 1024 * 1024 = 1,048,576.
 */
const val CACHE_SIZE = 1024 * 1024


/**
 * Definitions for the GTD client. With override = true, these replace same-typed definitions that
 * are already loaded. Whichever of this module and orangeModule is loaded last therefore decides
 * every binding below. Without the flag, Koin rejects the duplicate Retrofit and data source
 * types.
 */
val gtdModule = module(override = true) {
    // This is the only Retrofit in the container. Its Gson is configured for Client.GTD, so every
    // response parsed through this Retrofit follows the GTD serialization rules.
    single<Retrofit> {
        // These arguments are positional, so they must stay in createRetrofit's parameter order.
        // The OkHttpClient is whichever binding the container holds, since gtdModule declares
        // none.
        ApiFactory.createRetrofit(
            get<ClientConfigurationProvider>(),
            get<OkHttpClient>(),
            createGson(Client.GTD)
        )
    }


    // Every factory builds a fresh instance on each get(), so data source instances are never
    // shared between injection points.
    factory<ProfileRemoteDataSource> {
        // This source uses both the profiles API and the local channel, subscribed-channel and
        // schedule interfaces. Each of those needs a binding in some loaded module, or resolution
        // fails.
        ProfileRemoteDataSourceGtdImpl(
            profilesApi = get<ProfileApi>(),
            preferenceService = get<PreferenceService>(),
            channelLocalInterface = get<ChannelLocalInterface>(),
            channelSubscribedInterface = get<ChannelSubscribedInterface>(),
            scheduleInterface = get<ScheduleInterface>(),
        )
    }

    // It receives Client.GTD, so bookmarks are built for GTD even though the class comes from the
    // pcw package.
    factory<BookmarkRemoteDataSource> {
        // This is fully qualified because the pcw BookmarkRemoteDataSourceImpl has the same simple
        // name as the imported dataSourceImpl class, which orangeModule uses.
        com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl(
            channelsApi = get<ChannelsApi>(),
            bookmarksApi = get<BookmarksApi>(),
            provideLocale = get<ProvideLocale>(),
            client = Client.GTD,
        )
    }

    factory<AssetRemoteDataSource> {
        // This same binding is the channel source that SearchRemoteDataSource receives below. It
        // also needs DeviceRepository and ProvideBroadcast bindings to resolve.
        ChannelRemoteDataSourceGTDImpl(
            channelsApi = get<ChannelsApi>(),
            subscriptionsApi = get<SubscriptionsApi>(),
            preferenceService = get<PreferenceService>(),
            deviceRepository = get<DeviceRepository>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            provideBroadcast = get<ProvideBroadcast>(),
            provideLocale = get<ProvideLocale>(),
            client = Client.GTD
        )
    }

    factory<ScheduleRemoteDataSource> {
        // This is the same ScheduleRemoteDataSourceImpl class the other client modules bind, and
        // only the Client.GTD argument makes this binding GTD-specific.
        ScheduleRemoteDataSourceImpl(
            channelsApi = get<ChannelsApi>(),
            preferenceService = get<PreferenceService>(),
            client = Client.GTD,
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
        )
    }

    factory<DoLoginUseCase> {
        // Unlike DoLoginUseCaseImpl in the other modules, this use case also takes a
        // ProfileRepository. Resolving it therefore fails unless some loaded module binds one.
        DoLoginGTDUseCase(
            loginRepository = get<LoginRepository>(),
            devicesRepository = get<DeviceRepository>(),
            preferenceService = get<PreferenceService>(),
            channelRepository = get<ChannelRepository>(),
            profileRepository = get<ProfileRepository>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
        )
    }

    factory<BlocksElementsRemoteDataSource> {
        // It takes no client value, only the menu and pages APIs, so any client-specific behaviour
        // has to come from the configuration provider and preferences.
        BlocksElementsRemoteDataSourceGTDImpl(
            menuApi = get<MenuApi>(),
            pagesApi = get<PagesApi>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            preferenceService = get<PreferenceService>(),
        )
    }

    factory<CarouselElementsRemoteDataSource> {
        // It has the same dependencies as the blocks source except PagesApi.
        CarouselElementsRemoteDataSourceGTDImpl(
            menuApi = get<MenuApi>(),
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            preferenceService = get<PreferenceService>(),
        )
    }

    // Search is built on whatever AssetRemoteDataSource is bound when it is resolved, which is the
    // GTD channel source above. Changing that binding changes search results too.
    factory<SearchRemoteDataSource> {
        SearchRemoteDataSourceGTDImpl(
            channelRemoteDataSourceImpl = get<AssetRemoteDataSource>(),
            searchApi = get<SearchApi>(),
            provideLocale = get<ProvideLocale>(),
            validateProgramCatchUp = get<ValidateProgramCatchUp>(),
            configurationProvider = get<ClientConfigurationProvider>(),
        )
    }
    factory<SubscriptionOfferDataSource> {
        // It takes neither a client value nor a configuration provider, only the subscriptions
        // API, locale and preferences.
        SubscriptionOfferDataSourceGTDImpl(
            subscriptionsApi = get<SubscriptionsApi>(),
            provideLocale = get<ProvideLocale>(),
            preferenceService = get<PreferenceService>(),
        )
    }
    factory<SubscriptionsRemoteDataSource> {
        // LicenseRepository is not bound in this module, so this gets whichever binding the
        // container holds, such as LicenseRepositoryImpl from guigoAltModule when that module is
        // loaded.
        SubscriptionsRemoteDataSourceGTDImpl(
            clientConfigurationProvider = get<ClientConfigurationProvider>(),
            licenseRepository = get<LicenseRepository>(),
            subscriptionsApi = get<SubscriptionsApi>(),
            channelsApi = get<ChannelsApi>(),
            provideLocale = get<ProvideLocale>(),
            preferenceService = get<PreferenceService>(),
            client = Client.GTD
        )
    }

}
