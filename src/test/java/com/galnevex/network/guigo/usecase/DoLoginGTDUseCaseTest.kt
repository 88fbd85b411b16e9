/*
 * Runs the GTD login use case through the Koin network and database modules the app starts,
 * against the operator backend, with every app-side service replaced by a proxy fake. Device
 * settings come from one map keyed by method name, so the base URL sends all requests to the
 * backend. Preferences live in a map that the test inspects afterwards. Koin starts before each
 * test and is stopped together with the backend after it. The test logs in an enabled household,
 * checks its stored household id and tokens, then expects a disabled household to be refused.
 */
package com.galnevex.network.guigo.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.log.OMTVLog
import com.galnevex.common.domain.log.OMTVLoggerInterface
import com.galnevex.common.domain.login.Login
import com.galnevex.network.cloud.domain.LoginFilter
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.remoteModule
import com.galnevex.network.cloud.remoteModuleChannelsSubscribed
import com.galnevex.network.db.dbModule
import com.galnevex.network.guigo.avatelModule
import com.galnevex.network.guigo.fake
import com.galnevex.network.guigo.gtdMobileModule
import com.galnevex.network.guigo.gtdModule
import com.galnevex.network.guigo.guigoFlavourModule
import com.galnevex.network.guigo.guigoModule
import com.normevik.backend.OperatorBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * GTD login through the network modules the app starts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoLoginGTDUseCaseTest {

    /**
     * The backend starts in a field initializer, so its baseUrl is known when start builds the
     * device map.
     */
    private val backend = OperatorBackend(0).start()
    private val preferences = mutableMapOf<String, Any?>()

    @Before
    fun start() {
        // Each key is a ClientConfigurationProvider method name. Methods not listed get the zero
        // value the fake gives for their return type, such as false or an empty string.
        val device = mapOf(
            "getBaseUrl" to backend.baseUrl, "getSecureId" to "secure-1", "getSerialNumber" to "serial-1",
            "getDeviceType" to "mobile", "getBouquetEndpoint" to "RTEFacade/GetHouseholdBouquetList",
            "hasClientCompassEnabled" to true, "hasGetPage" to true, "getDatabaseName" to "login.db"
        )
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                guigoModule, avatelModule, guigoFlavourModule, dbModule, remoteModule, gtdMobileModule, gtdModule,
                remoteModuleChannelsSubscribed,
                module {
                    single<PreferenceService> {
                        fake { name, args ->
                            when (name) {
                                "getPreference" -> preferences[args[0] as String] ?: args.getOrNull(1)
                                "savePreference" -> preferences.put(args[0] as String, args[1]).let { Unit }
                                "getUserStatus" -> UserStatus.Normal
                                else -> null
                            }
                        }
                    }
                    single<ClientConfigurationProvider> { fake { name, _ -> device[name] } }
                    single<ProvideBroadcast> { fake { _, _ -> null } }
                    single<ProvideLocale> { fake { name, _ -> if (name == "getLanguageISO") "eng" else null } }
                    // Only createLogger returns something, a new OMTVLog builder; every other
                    // logger call gets a zero value.
                    single<OMTVLoggerInterface> { fake { name, _ -> if (name == "createLogger") OMTVLog.Builder() else null } }
                    single<IntercomInterface> { fake { _, _ -> null } }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Invoked as LoginActivityViewModel does, off the main thread: the login clears the channel
     * table through Room, which refuses the main thread.
     */
    private fun login(username: String, password: String): Login = runBlocking(Dispatchers.IO) {
        var result: Login? = null
        // The success callback stores the login. The error callback rethrows, so a failed call
        // fails the test instead of leaving result null.
        get<DoLoginUseCase>(DoLoginUseCase::class.java).invoke(LoginFilter(username, password), { result = it }, { throw it })
        result!!
    }

    @Test
    fun anEnabledActiveHouseholdLogsInAndKeepsItsTokensWhileADisabledOneIsRefused() {
        val login = login("demo", "demo1234")

        assertEquals("SUCCESS", login.response.status)
        // The login saves the household id, the session token and the compass token through the
        // preference fake.
        assertEquals("HH1001", preferences[PreferenceService.HOUSEHOLD_EXTERNAL_ID])
        assertEquals(false, (preferences[PreferenceService.TOKEN] as String?).isNullOrEmpty())
        assertEquals(false, (preferences[PreferenceService.TOKEN_COMPASS] as String?).isNullOrEmpty())

        // A disabled household is refused through its status, not the error callback, which would
        // have thrown here.
        assertEquals("FAILURE-HOUSEHOLD-DISABLED", login("closed", "closed1234").response.status)
    }
}
