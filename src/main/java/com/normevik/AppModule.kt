/*
 * Registers the app's implementations of shared domain interfaces in a Koin module, resolving
 * their own dependencies from the Koin graph through get(). ClientConfigurationProvider is the
 * only singleton. Every other binding is a factory, so each injection builds a new instance.
 */
package com.normevik

import com.normevik.utils.ErrorHelper
import com.normevik.utils.FirebaseUtils
import com.normevik.utils.IntercomUtils
import com.normevik.utils.UserInstalledAppsHelper
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DefaultUserStatusValidator
import com.galnevex.common.domain.ErrorHelperProvider
import com.galnevex.common.domain.FirebaseInterface
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.UserStatusValidator
import com.galnevex.common.domain.log.OMTVLoggerInterface
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.common.domain.styles.ResourceProvider
import com.galnevex.core.UserInstalledAppsInterface
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single<ClientConfigurationProvider> {
        val provider = ClientProviderImpl(
            context = androidContext(),
            deviceUtilities = get()
        )
        // Publishing to the static holder happens as a side effect when Koin first creates this
        // single, so the holder stays unset until something resolves ClientConfigurationProvider.
        ConfigurationProviderInstance.setConfigurationProvider(provider)
        provider
    }

    // Each IntercomUtils created here gets the same singleton ClientConfigurationProvider.
    factory<IntercomInterface> {
        IntercomUtils(configurationProvider = get())
    }

    factory<ErrorHelperProvider> {
        ErrorHelper(
            context = androidContext(),
            localeUtils = get()
        )
    }

    factory<ProvideBroadcast> {
        BroadcastProviderImpl()
    }

    factory<ResourceProvider> {
        RecourseProviderImpl(
            context = androidContext(),
        )
    }

    // Each AppResource wraps a fresh RecourseProviderImpl, obtained through the ResourceProvider
    // factory above.
    factory<AppResource> {
        AppResource(resourceProvider = get())
    }

    factory<UserStatusValidator> {
        DefaultUserStatusValidator()
    }

    factory<FirebaseInterface> {
        FirebaseUtils(
            clientConfigurationProvider = get(),
            preferenceService = get(),
            context = androidContext()
        )
    }

    factory<OMTVLoggerInterface> {
        OMTVLoggerInterfaceImpl()
    }

    factory<UserInstalledAppsInterface> {
        UserInstalledAppsHelper(
            context = androidContext()
        )
    }
}
