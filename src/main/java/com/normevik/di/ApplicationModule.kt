/*
 * Registers app-wide Koin bindings. The network service, the Glide request manager and the local
 * broadcast manager are singles, shared per container. Device utilities, navigation, profile,
 * internet resolution and the ads player manager are factories, built anew on every lookup.
 * Arguments passed through get() resolve by type from loaded modules.
 */
package com.normevik.di

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.normevik.InternetResolver
import com.normevik.platform.NavigatorImpl
import com.normevik.platform.NetworkService
import com.normevik.players.manager.AdsPlayerManager
import com.normevik.profile.ProfileImpl
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import com.galnevex.core.DeviceUtilsInterface
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val applicationModule = module {

    single {
        NetworkService(androidContext())
    }

    single {
        // The bound type is the RequestManager that setDefaultRequestOptions returns, with empty
        // default request options.
        Glide.with(androidContext()).let {
            it.setDefaultRequestOptions(RequestOptions())
        }
    }

    single { 
        LocalBroadcastManager.getInstance(androidContext())
    }

    factory<DeviceUtilsInterface> { DeviceUtils(androidContext()) }
    // The Context must be passed at lookup, such as parametersOf(activity); the other three
    // arguments resolve from the container.
    factory<Navigator> { (context: Context) ->
        NavigatorImpl(
            context, get(), get(), get()
        )
    }



    factory<ProfileUtilProvider> { ProfileImpl(get()) }
    factory<InternetResolverInterface> { InternetResolver(get()) }
    factory { AdsPlayerManager(get()) }
}
