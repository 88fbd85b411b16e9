/*
 * Registers the dependency graph of the Guigo network layer in one Koin module. That graph covers
 * HTTP interceptors, one OkHttpClient and one Retrofit, the Retrofit API interfaces, and the
 * remote data sources, repositories and use cases built on top of them. Data flows downward: the
 * interceptors feed the client, the client and a Gson created for Client.GUIGO feed Retrofit,
 * Retrofit creates each API proxy, and each implementation receives its inputs through untyped
 * get() calls that Koin resolves by constructor parameter type. Only definitions declared with
 * single hold shared state, while every factory definition is rebuilt on each resolution. The
 * module needs a Koin context started with an Android context and with definitions for the common
 * types it requests, such as ClientConfigurationProvider, PreferenceService, ProvideBroadcast and
 * OMTVLoggerInterface.
 */
package com.galnevex.network.guigo

import android.content.Context
import android.net.ConnectivityManager
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ParentalFactory
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.log.OMTVLoggerInterface
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.DoRefreshTokenUseCase
import com.galnevex.network.cloud.datasource.AccountDataSource
import com.galnevex.network.cloud.datasource.AdvertisingDataSource
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.BlocksElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.datasource.CarouselElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.CategoryRemoteDataSource
import com.galnevex.network.cloud.datasource.ConfigurationRemoteDataSource
import com.galnevex.network.cloud.datasource.DevicesRemoteDataSource
import com.galnevex.network.cloud.datasource.DownloadRemoteDataSource
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.FavouriteChannelsDataSource
import com.galnevex.network.cloud.datasource.FilterRemoteBySectionDataSource
import com.galnevex.network.cloud.datasource.ILiveFilterRemoteDataSource
import com.galnevex.network.cloud.datasource.LoginRemoteDataSource
import com.galnevex.network.cloud.datasource.LogoutRemoteDataSource
import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.NotificationsRemoteDataSource
import com.galnevex.network.cloud.datasource.PPVRemotePackagesDataSource
import com.galnevex.network.cloud.datasource.ParentalRatingsRemoteDataSource
import com.galnevex.network.cloud.datasource.PaymentMethodRemoteDataSource
import com.galnevex.network.cloud.datasource.PaymentRepositoryDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.ProfilesSelectorBackgroundImagesRemoteDataSource
import com.galnevex.network.cloud.datasource.RailsDataSource
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import com.galnevex.network.cloud.datasource.RecoveryPasswordDataSource
import com.galnevex.network.cloud.datasource.RegisterDataSource
import com.galnevex.network.cloud.datasource.RemindersRemoteDataSource
import com.galnevex.network.cloud.datasource.RemoteUserBalanceDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.datasource.SessionRemoteDataSource
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.datasource.TrialRemoteDataSource
import com.galnevex.network.cloud.datasource.UpgradeRemoteDataSource
import com.galnevex.network.cloud.datasource.VodRemoteDataSource
import com.galnevex.network.cloud.datasourceImpl.AccountRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.TrialRepositoryImpl
import com.galnevex.network.cloud.interceptor.AuthInterceptor
import com.galnevex.network.cloud.interceptor.RequestInterceptor
import com.galnevex.network.cloud.repository.AccountRepository
import com.galnevex.network.cloud.repository.AdvertisingRepository
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.ProfilePermissionRepository
import com.galnevex.network.cloud.repository.TrialRepository
import com.galnevex.network.cloud.retrofit.AddCookieInterceptor
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.cloud.retrofit.DuplicationInterceptor
import com.galnevex.network.cloud.retrofit.LogInterceptor
import com.galnevex.network.cloud.retrofit.NoConnectionInterceptor
import com.galnevex.network.cloud.retrofit.ReceivedCookieInterceptor
import com.galnevex.network.guigo.calls.AccountApi
import com.galnevex.network.guigo.calls.ApiService
import com.galnevex.network.guigo.calls.BookmarkApi
import com.galnevex.network.guigo.calls.BookmarksApi
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.ConfigurationApi
import com.galnevex.network.guigo.calls.DevicesApi
import com.galnevex.network.guigo.calls.DownloadsApi
import com.galnevex.network.guigo.calls.LicenseApi
import com.galnevex.network.guigo.calls.LoginApi
import com.galnevex.network.guigo.calls.LogoutApi
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.NotificationsApi
import com.galnevex.network.guigo.calls.PagesApi
import com.galnevex.network.guigo.calls.ParentalRatingsApi
import com.galnevex.network.guigo.calls.PaymentsApi
import com.galnevex.network.guigo.calls.RailsApi
import com.galnevex.network.guigo.calls.RecordingApi
import com.galnevex.network.guigo.calls.RecoveryPasswordGTDApi
import com.galnevex.network.guigo.calls.RegisterApi
import com.galnevex.network.guigo.calls.SearchApi
import com.galnevex.network.guigo.calls.SessionManagerApi
import com.galnevex.network.guigo.calls.SettingsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.calls.UpgradeApi
import com.galnevex.network.guigo.calls.VodApi
import com.galnevex.network.guigo.dataSourceImpl.AccountDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ApiServiceDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.BlocksElementsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.CarouselElementsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.CategoryRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ConfigurationRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.DevicesRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.DownloadRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ExtraInfoRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.FavouriteChannelsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.FilterByTypeRemoteDataSource
import com.galnevex.network.guigo.dataSourceImpl.LicenseRepositoryImpl
import com.galnevex.network.guigo.dataSourceImpl.LiveFilterRemoteDataSource
import com.galnevex.network.guigo.dataSourceImpl.LoginRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.LogoutRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.MenuElementsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.NotificationsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.PPVRemotePackagesDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ParentalRatingsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.PaymentDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.PaymentMethodRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ProfilePermissionRepositoryImpl
import com.galnevex.network.guigo.dataSourceImpl.ProfileRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ProfilesSelectorBackgroundImagesRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RailsDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RecordingRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RegisterDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RemindersRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.RemoteUserBalanceRepositoryImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SearchRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SessionRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SettingElementsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionOfferDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionsRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.TrialRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.UpgradeRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.VodRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.gtd.RecoveryPasswordDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.AdvertisingDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.AdvertisingRepositoryImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.interceptor.AddCookieInterceptorImpl
import com.galnevex.network.guigo.interceptor.AuthInterceptorImpl
import com.galnevex.network.guigo.interceptor.RequestInterceptorImpl
import com.galnevex.network.guigo.parentalRating.GuigoParentalFactory
import com.galnevex.network.guigo.serializer.createGson
import com.galnevex.network.guigo.usecase.DoLoginUseCaseImpl
import com.galnevex.network.guigo.usecase.RefreshTokenUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * With override = true, a definition here may replace one bound to the same type in another loaded
 * module instead of failing at startup, so module load order decides which binding wins.
 */
val guigoModule = module(override = true) {

    // One GuigoParentalFactory is shared for the whole Koin context, and every request for
    // ParentalFactory returns that same instance.
    single<ParentalFactory> {
        GuigoParentalFactory()
    }

    // The ConnectivityManager is looked up on the application context from androidContext(). The
    // explicit cast makes resolution throw if the service lookup yields null or another type, so
    // the interceptor never holds a missing manager.
    factory<NoConnectionInterceptor> {
        NoConnectionInterceptor(
            androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            get<ProvideBroadcast>(),
            get<ClientConfigurationProvider>(),
        )
    }
    // These interceptors are factories, but within this module their only consumer is the single
    // OkHttpClient below. In practice each one is built once, when the client is first resolved,
    // and then lives as long as that client.
    factory<AddCookieInterceptor> { AddCookieInterceptorImpl(get()) }
    factory<DuplicationInterceptor> { DuplicationInterceptor() }
    factory<ReceivedCookieInterceptor> { ReceivedCookieInterceptor(get()) }


    // The three untyped get() calls are matched to AuthInterceptorImpl's constructor parameters by
    // type. If any of those types has no definition in the loaded modules, Koin throws when the
    // client is first resolved, not when the module is loaded.
    factory<AuthInterceptor> {
        AuthInterceptorImpl(
            get(),
            get(),
            get()
        )
    }
    factory<RequestInterceptor> {
        RequestInterceptorImpl(get())
    }

    // Built once and then reused by Retrofit and by every API proxy. LogInterceptor is constructed
    // inline instead of resolved from Koin, so another module cannot replace it, and it captures
    // its logger and preference service at the moment the client is built.
    single<OkHttpClient> {
        ApiFactory.createHttpClient(
            androidContext(),
            get<NoConnectionInterceptor>(),
            get<RequestInterceptor>(),
            get<AddCookieInterceptor>(),
            get<ReceivedCookieInterceptor>(),
            get<AuthInterceptor>(),
            LogInterceptor(
                get<OMTVLoggerInterface>(),
                get<PreferenceService>()
            ),
            clientConfigurationProvider = get<ClientConfigurationProvider>()
        )
    }
    // Shared across the app, so every API interface below uses the same client and Gson. The two
    // untyped get() calls are resolved from createRetrofit's parameter types, and the third
    // argument is a Gson created with Client.GUIGO.
    single<Retrofit> { ApiFactory.createRetrofit(get(), get(), createGson(Client.GUIGO)) }

    // Each resolution calls Retrofit.create, which returns a new dynamic proxy implementing the
    // interface. Every proxy delegates to the single Retrofit above, so keeping these as factories
    // creates no extra HTTP clients or connection pools.
    factory<RailsApi> { get<Retrofit>().create(RailsApi::class.java) }
    factory<MenuApi> { get<Retrofit>().create(MenuApi::class.java) }
    factory<SubscriptionsApi> { get<Retrofit>().create(SubscriptionsApi::class.java) }
    factory<PaymentsApi> { get<Retrofit>().create(PaymentsApi::class.java) }
    factory<ApiService> { get<Retrofit>().create(ApiService::class.java) }

    factory<BookmarkApi> { get<Retrofit>().create(BookmarkApi::class.java) }
    factory<BookmarksApi> { get<Retrofit>().create(BookmarksApi::class.java) }
    factory<RecordingApi> { get<Retrofit>().create(RecordingApi::class.java) }
    factory<ChannelsApi> { get<Retrofit>().create(ChannelsApi::class.java) }
    factory<ConfigurationApi> { get<Retrofit>().create(ConfigurationApi::class.java) }
    factory<DevicesApi> { get<Retrofit>().create(DevicesApi::class.java) }
    factory<LoginApi> { get<Retrofit>().create(LoginApi::class.java) }
    factory<LogoutApi> { get<Retrofit>().create(LogoutApi::class.java) }
    factory<ParentalRatingsApi> { get<Retrofit>().create(ParentalRatingsApi::class.java) }
    factory<SearchApi> { get<Retrofit>().create(SearchApi::class.java) }
    factory<SettingsApi> { get<Retrofit>().create(SettingsApi::class.java) }
    factory<VodApi> { get<Retrofit>().create(VodApi::class.java) }
    factory<PagesApi> { get<Retrofit>().create(PagesApi::class.java) }
    factory<LicenseApi> { get<Retrofit>().create(LicenseApi::class.java) }
    factory<SessionManagerApi> { get<Retrofit>().create(SessionManagerApi::class.java) }
    factory<NotificationsApi> { get<Retrofit>().create(NotificationsApi::class.java) }
    factory<UpgradeApi> { get<Retrofit>().create(UpgradeApi::class.java) }
    factory<RecoveryPasswordGTDApi> { get<Retrofit>().create(RecoveryPasswordGTDApi::class.java) }
    factory<RegisterApi> { get<Retrofit>().create(RegisterApi::class.java) }
    factory<DownloadsApi> { get<Retrofit>().create(DownloadsApi::class.java) }
    factory<AccountApi> { get<Retrofit>().create(AccountApi::class.java) }


    // Only the ILiveFilterRemoteDataSource type is bound. Requesting the concrete
    // LiveFilterRemoteDataSource class from Koin finds no definition.
    factory<ILiveFilterRemoteDataSource> {
        LiveFilterRemoteDataSource(
            get(),
            get(),
            get()
        )
    }
    // Requests for FilterRemoteBySectionDataSource get a FilterByTypeRemoteDataSource. Its fourth
    // argument is the application context from androidContext(), not an Activity context, so it
    // must not be used for anything that needs a themed or UI context.
    factory<FilterRemoteBySectionDataSource> { FilterByTypeRemoteDataSource(get(), get(), get(), androidContext()) }

    factory<MenuElementsRemoteDataSource> { MenuElementsRemoteDataSourceImpl(get(), get()) }
    factory<CarouselElementsRemoteDataSource> { CarouselElementsRemoteDataSourceImpl(get(), get()) }
    factory<CategoryRemoteDataSource> { CategoryRemoteDataSourceImpl(get(), get()) }
    // The schedule, VOD, asset and bookmark data sources receive Client.GUIGO as a literal
    // argument. The extra-info, subscriptions, rails and download data sources further down
    // receive Client.UNIVISION. Because these values are literals, they do not follow any Client
    // definition elsewhere in Koin.
    factory<ScheduleRemoteDataSource> { ScheduleRemoteDataSourceImpl(get(), get(), Client.GUIGO, get()) }
    factory<SettingElementsRemoteDataSource> { SettingElementsRemoteDataSourceImpl(get(), get()) }
    factory<LogoutRemoteDataSource> { LogoutRemoteDataSourceImpl(get(), get(), get()) }
    factory<DevicesRemoteDataSource> { DevicesRemoteDataSourceImpl(get(), get(), get()) }
    factory<ParentalRatingsRemoteDataSource> { ParentalRatingsRemoteDataSourceImpl(get()) }
    factory<SearchRemoteDataSource> { SearchRemoteDataSourceImpl(get(), get(), get(), get(), get()) }
    factory<ConfigurationRemoteDataSource> { ConfigurationRemoteDataSourceImpl(get(), get()) }
    factory<LoginRemoteDataSource> { LoginRemoteDataSourceImpl(get(), get(), get(), get(), get(), get()) }
    factory<VodRemoteDataSource> { VodRemoteDataSourceImpl(get(), get(), get(), Client.GUIGO) }
    // Requests for AssetRemoteDataSource get a ChannelRemoteDataSourceImpl. Its seven untyped
    // get() calls are matched by parameter type, so reordering parameters of distinct types needs
    // no change here. A new parameter needs a definition for its type somewhere in the loaded
    // modules, or resolution throws.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            Client.GUIGO
        )
    }
    factory<RecordingRemoteDataSource> { RecordingRemoteDataSourceImpl(get()) }
    factory<BookmarkRemoteDataSource> { BookmarkRemoteDataSourceImpl(get(), get(), Client.GUIGO) }
     // ProfileRemoteDataSourceImpl takes no arguments, as do FavouriteChannelsRemoteDataSourceImpl
     // and ProfilePermissionRepositoryImpl below, so none of them draws anything from this graph.
     factory<ProfileRemoteDataSource> { ProfileRemoteDataSourceImpl() }

    // Use cases are factories, so each injection point gets its own DoLoginUseCaseImpl and no
    // instance is shared between consumers through Koin. DoRefreshTokenUseCase below follows the
    // same rule with seven type-resolved dependencies.
    factory<DoLoginUseCase> { DoLoginUseCaseImpl(get(), get(), get(), get(), get()) }
    // The trial repository and the trial remote data source are singles. One instance of each is
    // shared by every consumer for the life of the Koin context, so any state they hold outlives
    // individual screens.
    single<TrialRepository> { TrialRepositoryImpl(get()) }
    single<TrialRemoteDataSource> { TrialRemoteDataSourceImpl(get(), get()) }
    factory<ApiServiceDataSource> { ApiServiceDataSourceImpl(get(), get(), get()) }
    factory<DoRefreshTokenUseCase> { RefreshTokenUseCaseImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<FavouriteChannelsDataSource> { FavouriteChannelsRemoteDataSourceImpl() }
    factory<BlocksElementsRemoteDataSource> {
        BlocksElementsRemoteDataSourceImpl(get(), get(), get(), get())
    }

    factory<ProfilesSelectorBackgroundImagesRemoteDataSource> {
        ProfilesSelectorBackgroundImagesRemoteDataSourceImpl(
            get(), get()
        )
    }
    factory<SubscriptionOfferDataSource> { SubscriptionOfferDataSourceImpl(get(), get(), get()) }
    // The third argument is the literal Client.UNIVISION, placed between dependencies resolved by
    // type. Changing the client for this data source means editing this line, not rebinding a Koin
    // definition.
    factory<ExtraInfoDataSource> { ExtraInfoRemoteDataSourceImpl(get(), get(), Client.UNIVISION, get(), get()) }
    factory<PaymentRepositoryDataSource> { PaymentDataSourceImpl(get()) }
    // Six dependencies are resolved by type, and the seventh argument is the literal
    // Client.UNIVISION.
    factory<SubscriptionsRemoteDataSource> {
        SubscriptionsRemoteDataSourceImpl(get(), get(), get(), get(), get(), get(), Client.UNIVISION)
    }
    factory<SessionRemoteDataSource> { SessionRemoteDataSourceImpl(get()) }
    factory<PaymentMethodRemoteDataSource> { PaymentMethodRemoteDataSourceImpl(get(), get()) }
    factory<NotificationsRemoteDataSource> { NotificationsRemoteDataSourceImpl(get(), get()) }
    factory<RemoteUserBalanceDataSource> { RemoteUserBalanceRepositoryImpl(get()) }
    factory<PPVRemotePackagesDataSource> { PPVRemotePackagesDataSourceImpl(get()) }
    // RailsDataSourceImpl gets eight type-resolved dependencies plus the literal Client.UNIVISION.
    // Each resolution builds a new instance and re-resolves every factory-scoped dependency, while
    // singles such as Retrofit stay shared.
    factory<RailsDataSource> {
        RailsDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            Client.UNIVISION
        )
    }
    // Registered only under the ProfilePermissionRepository interface, with no constructor
    // dependencies.
    factory<ProfilePermissionRepository> { ProfilePermissionRepositoryImpl() }
    factory<UpgradeRemoteDataSource> { UpgradeRemoteDataSourceImpl(get(), get()) }
    // LicenseRepositoryImpl has the widest constructor in this module, with ten dependencies all
    // resolved by type. As a factory, it is rebuilt on every injection, and any factory-scoped API
    // proxies it takes are rebuilt with it from the shared Retrofit.
    factory<LicenseRepository> { LicenseRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<RemindersRemoteDataSource> { RemindersRemoteDataSourceImpl(get()) }
    factory<RecoveryPasswordDataSource> { RecoveryPasswordDataSourceImpl(get(), get(), get()) }
    factory<RegisterDataSource> { RegisterDataSourceImpl(get(), get(), get()) }
    factory<AdvertisingDataSource> { AdvertisingDataSourceImpl(get()) }
    factory<AdvertisingRepository> { AdvertisingRepositoryImpl(get()) }
    // Four dependencies are resolved by type, followed by the literal Client.UNIVISION as the
    // fifth argument.
    factory<DownloadRemoteDataSource> { DownloadRemoteDataSourceImpl(get(), get(), get(), get(), Client.UNIVISION) }
    factory<AccountDataSource> { AccountDataSourceImpl(get(), get()) }
    // Only the AccountRepository interface is bound. Code that asks Koin for AccountRepositoryImpl
    // directly finds no definition.
    factory<AccountRepository> { AccountRepositoryImpl(get()) }

}
