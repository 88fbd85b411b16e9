package com.normevik.activities

import android.util.Base64
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.guigo.guigoISPsModule
import com.normevik.ClientProviderImpl
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class TokenLoginJobTest : BackendTest() {

    /**
     * The provider's web login hands the app a token (a JWT whose "identity" claim is the backend session) and opens the
     * splash with it: for a Guigo client (isGuigo, with the ISP flavour's module, which this app's own client starts
     * neither) the splash logs in with it, registers the device and goes to the main screen. The token comes from the
     * provider's web page (LoginProviderActivity reads it from the cookies the page sets, or another app's launch intent
     * carries it); no page runs here, so the splash is opened with the intent LoginProviderActivity gives it.
     */
    @Test
    fun theSplashLogsInWithTheProvidersToken() {
        loadKoinModules(guigoISPsModule)
        loadKoinModules(module(override = true) {
            single<ClientConfigurationProvider> {
                object : ClientProviderImpl(androidContext(), get()) {
                    override val baseUrl = backend.baseUrl
                    override fun isGuigo() = true
                }.also { ConfigurationProviderInstance.setConfigurationProvider(it) }
            }
        })
        val identity = URL("${backend.baseUrl}RTEFacade/Login?username=demo&password=demo1234").readText()
            .substringAfter("identity=").substringBefore('"')
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val token = "${part("""{"alg":"none","typ":"JWT"}""")}.${part("""{"identity":"$identity"}""")}.c2ln"

        val app = RuntimeEnvironment.getApplication()
        val shown = Session.settle(Robolectric.buildActivity(SplashActivity::class.java, SplashActivity.getIntent(app, token)).setup().get())

        assertTrue(Session.describe(shown), shown is MainActivity)
        val prefs = GlobalContext.get().get<PreferenceService>()
        assertEquals(identity, prefs.getPreference(PreferenceService.TOKEN))
        assertEquals("HH1001", prefs.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID))
    }
}
