/*
 * Registers Koin dependency bindings for a client flavour built around Client.UNIVISION: one
 * shared HTTP client assembled from interceptors, a Retrofit instance with a Gson set up for that
 * client, and the remote data sources and repositories that use the API interfaces resolved from
 * the container. Every module here is declared with override = true, so its definitions replace
 * bindings of the same type that were loaded before it. A single binding yields one shared
 * instance per container, while a factory binding builds a fresh object on each lookup.
 */
package com.galnevex.network.guigo

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ParentalFactory
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.interceptor.AddMaxPrLevelInterceptor
import com.galnevex.network.cloud.interceptor.AuthInterceptor
import com.galnevex.network.cloud.interceptor.RequestInterceptor
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.ProfilePermissionRepository
import com.galnevex.network.cloud.retrofit.AddCookieInterceptor
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.cloud.retrofit.LogInterceptor
import com.galnevex.network.cloud.retrofit.NoConnectionInterceptor
import com.galnevex.network.cloud.retrofit.ReceivedCookieInterceptor
import com.galnevex.network.guigo.calls.ApiService
import com.galnevex.network.guigo.calls.BookmarksApi
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.dataSourceImpl.guigo.ApiServiceDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.MenuElementsWithoutVODRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.ChannelRemoteDataSourceUnivisionImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.UnivisionProfilePermissionRepositoryImpl
import com.galnevex.network.guigo.dataSourceImpl.univision.UnivisionSubscriptionsRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.interceptor.AddMaxPrLevelInterceptorImpl
import com.galnevex.network.guigo.parentalRating.UnivisionParentalFactory
import com.galnevex.network.guigo.serializer.createGson

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.Retrofit

private val univisionModule = module(override = true) {
    single<OkHttpClient> {
        // The interceptors are passed by position, so their order must follow createHttpClient's
        // parameter list. LogInterceptor is built here from two resolved dependencies rather than
        // taken from the container. The two bare get() calls are resolved by parameter type.
        ApiFactory.createHttpClient(
            androidContext(),
            get<NoConnectionInterceptor>(),
            get<RequestInterceptor>(),
            get<AddCookieInterceptor>(),
            get<ReceivedCookieInterceptor>(),
            get<AuthInterceptor>(),
            LogInterceptor(get(), get()),
            get(),
            get(),
            false
        )
    }

    // Because both the HTTP client and Retrofit are singles, every API interface created from this
    // Retrofit shares one client and its interceptor chain.
    single<Retrofit> {
        // The Gson from createGson is tied to Client.UNIVISION, so response parsing follows that
        // client.
        ApiFactory.createRetrofit(get(), get(), createGson(Client.UNIVISION))
    }

    // A factory binding, so each lookup gets a new interceptor instance.
    factory<AddMaxPrLevelInterceptor> {
        AddMaxPrLevelInterceptorImpl(get())
    }

    // One parental factory instance is shared by everything that asks for ParentalFactory.
    single<ParentalFactory> {
        UnivisionParentalFactory()
    }

    factory<AssetRemoteDataSource> {
        // The untyped get() calls are filled in by constructor parameter type. Each needed type
        // must already be bound, or lookup fails when this source is first requested.
        ChannelRemoteDataSourceUnivisionImpl(
            get<ChannelsApi>(),
            get<SubscriptionsApi>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            Client.UNIVISION
        )
    }

    factory<ProfilePermissionRepository> {
        // The UNIVISION permission repository draws its data from ProfileRemoteDataSource, so a
        // binding for that type must exist.
        UnivisionProfilePermissionRepositoryImpl(get<ProfileRemoteDataSource>())
    }

    factory<SubscriptionsRemoteDataSource> {
        UnivisionSubscriptionsRemoteDataSourceImpl(
            get<ClientConfigurationProvider>(),
            get<LicenseRepository>(),
            get<SubscriptionsApi>(),
            get<ChannelsApi>(),
            get<ProvideLocale>(),
            get<PreferenceService>()
        )
    }

    factory<BookmarkRemoteDataSource> {
        // Bookmark data needs both the channel and bookmark APIs, plus the locale and the client
        // constant.
        BookmarkRemoteDataSourceImpl(
            get<ChannelsApi>(),
            get<BookmarksApi>(),
            get<ProvideLocale>(),
            Client.UNIVISION
        )
    }

    factory<ScheduleRemoteDataSource> {
        // The trailing comma after the last get() is allowed by Kotlin and does not change the
        // call.
        ScheduleRemoteDataSourceImpl(
            get<ChannelsApi>(),
            get<PreferenceService>(),
            Client.UNIVISION,
            get(),
        )
    }

}

/**
 * Binds the menu source variant without VOD, reading from MenuApi and the client configuration.
 */
private val guigoMenuElementsWithoutVOD = module(override = true) {
    factory<MenuElementsRemoteDataSource> {
        MenuElementsWithoutVODRemoteDataSourceImpl(get<MenuApi>(), get<ClientConfigurationProvider>())
    }
}

/**
 * This is the only public module here; it binds ApiServiceDataSource, which builds a new instance
 * on each lookup.
 */
val guigoFlavourModule = module(override = true) {
    factory<ApiServiceDataSource> {
        ApiServiceDataSourceImpl(get<ApiService>(), get<PreferenceService>(), get<ClientConfigurationProvider>())
    }
}
