/*
 * Koin modules that bind remote data sources, repositories and APIs to client-specific
 * implementations for two clients, GUIGO and AVATEL, plus a TV profile binding. Each module is
 * declared with override = true, so when modules that bind the same type are loaded together, the
 * one loaded later wins. For example, both guigoChannelsOnlySubscribed and avatelModule bind
 * AssetRemoteDataSource. Factories build a new instance on every injection. Every get() is
 * resolved by type from whatever modules are loaded alongside.
 */
package com.galnevex.network.guigo

import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.BookmarkRemoteDataSource
import com.galnevex.network.cloud.datasource.CookiesWebDataSource
import com.galnevex.network.cloud.datasource.FavouriteChannelsDataSource
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.datasourceImpl.CookiesWebRepositoryImpl
import com.galnevex.network.cloud.repository.CookiesWebRepository
import com.galnevex.network.cloud.retrofit.ApiFactory
import com.galnevex.network.guigo.calls.avatel.ProfileApi
import com.galnevex.network.guigo.dataSourceImpl.pcw.BookmarkRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ChannelRemoteOnlySubscribedDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.CookiesWebDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.avatel.FavouriteChannelsRemoteDataSourceAvatelImpl
import com.galnevex.network.guigo.dataSourceImpl.avatel.ProfileRemoteDataSourceAvatelImpl
import com.galnevex.network.guigo.dataSourceImpl.tv.ProfileRemoteDataSourceTVImpl
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson

import org.koin.dsl.module

import retrofit2.Retrofit

// Koin modules providing the remote data sources and APIs for each client variant.
val guigoChannelsOnlySubscribed = module(override = true) {
    // Seven dependencies are resolved by type, and Client.GUIGO is passed as the final constructor
    // argument.
    factory<AssetRemoteDataSource> {
        ChannelRemoteOnlySubscribedDataSourceImpl(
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
}

val guigoISPsModule = module(override = true) {
    // This is a factory, so each injection gets a fresh repository built around its single
    // resolved dependency.
    factory<CookiesWebRepository> {
        CookiesWebRepositoryImpl(
            get()
        )
    }
    factory<CookiesWebDataSource> {
        CookiesWebDataSourceImpl(
            get()
        )
    }
}

val avatelModule = module(override = true) {
    // Declared as single, so every ProfileApi created below shares one Retrofit instance, built
    // with the AVATEL-specific Gson from createGson.
    single<Retrofit>{ApiFactory.createRetrofit(get(), get(), createGson(Client.AVATEL))}
    // Each request builds a new Retrofit proxy for ProfileApi from the shared Retrofit.
    factory<ProfileApi>{get<Retrofit>().create(ProfileApi::class.java)}
    factory<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceAvatelImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Same constructor shape as the GUIGO subscribed-only binding, but with Client.AVATEL; if both
    // modules load, the later one supplies AssetRemoteDataSource.
    factory<AssetRemoteDataSource> {
        ChannelRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            Client.AVATEL
        )
    }
    factory<FavouriteChannelsDataSource> {
        FavouriteChannelsRemoteDataSourceAvatelImpl(
            get(),
            get()
        )
    }
    factory<BookmarkRemoteDataSource>{
        BookmarkRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            Client.AVATEL
        )
    }
    // Unlike the other bindings, the client argument sits third here, before the last get(), so
    // argument order must follow this constructor.
    factory<ScheduleRemoteDataSource>{
        ScheduleRemoteDataSourceImpl(
            get(),
            get(),
            Client.AVATEL,
            get()
        )
    }
}

val tvModule = module(override = true) {
    // Binds the same ProfileRemoteDataSource type as avatelModule, so with both loaded, the
    // later-loaded module decides which implementation is injected.
    factory<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceTVImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
