/*
 * Koin is started fresh in setUp with preferenceModule and a reflective configuration whose
 * default rating is 12, and it is stopped in tearDown. One test runs the same sequence again to
 * stand for an app restart. The tests save values through the PreferenceService, read them back as
 * various types and check what each removal call leaves behind.
 */
package com.galnevex.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UserStatus
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The preferences the app keeps between starts, as preferenceModule builds them over encrypted
 * shared preferences.
 */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
@Config(application = Application::class)
class PreferenceModuleTest {

    /**
     * Only getDefaultRating answers, with 12, and the parental-level default in the last test
     * comes from it.
     */
    private val configuration = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ClientConfigurationProvider::class.java)
    ) { _, method, _ -> if (method.name == "getDefaultRating") 12 else null } as ClientConfigurationProvider

    private lateinit var preferences: PreferenceService

    @Before
    fun setUp() {
        // Koin is started from scratch here, so a second call needs a stopKoin before it.
        preferences = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(preferenceModule, module { single { configuration } })
        }.koin.get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sessionIsKeptAndLogoutDropsOnlyTheTokens() {
        preferences.savePreference(PreferenceService.TOKEN, "identity")
        preferences.savePreference(PreferenceService.TOKEN_COMPASS, "access")
        preferences.savePreference(PreferenceService.PARENTAL_PIN, "1234")
        // Building the service also registers it as the global preference service.
        assertSame(preferences, ConfigurationProviderInstance.preferenceService)

        // A new start reads the same encrypted file.
        stopKoin()
        // Running setUp again after stopKoin builds a new service over the same stored file, so
        // the value written earlier must still be there.
        setUp()
        assertEquals("identity", preferences.getPreference(PreferenceService.TOKEN))

        // removeTokenData clears the two tokens but leaves the PIN, and removeAll clears the PIN
        // too.
        preferences.removeTokenData()
        assertNull(preferences.getPreference(PreferenceService.TOKEN))
        assertNull(preferences.getPreference(PreferenceService.TOKEN_COMPASS))
        assertEquals("1234", preferences.getPreference(PreferenceService.PARENTAL_PIN))
        preferences.removeAll()
        assertNull(preferences.getPreference(PreferenceService.PARENTAL_PIN))
    }

    @Test
    fun valuesAreReadInTheTypeAskedFor() {
        preferences.savePreference(PreferenceService.MAX_DEVICES_REACHED, true)
        preferences.savePreference(PreferenceService.GUEST_MODE, "true")
        preferences.savePreference(PreferenceService.PARENTAL_RATING, "16")
        // A Boolean saved and then read without a typed default comes back as the string "true".
        assertEquals("true", preferences.getPreference(PreferenceService.MAX_DEVICES_REACHED))
        // A read with a default converts the stored string to the default's type, and a missing
        // key returns the default.
        assertEquals(true, preferences.getPreference(PreferenceService.GUEST_MODE, false))
        assertEquals(16, preferences.getPreference(PreferenceService.PARENTAL_RATING, 0))
        assertEquals(7L, preferences.getPreference(PreferenceService.PROFILE_DOMAIN_ID, 7L))
    }

    @Test
    fun parentalLevelAndStatusStartFromTheDefaults() {
        // Before anything is saved, the level is the configuration's 12 and the status is Normal.
        assertEquals(12, preferences.getParentalLevel())
        assertEquals(UserStatus.Normal, preferences.getUserStatus())
        preferences.setParentalLevel(18)
        preferences.setUserStatus(UserStatus.Limited)
        assertEquals(18, preferences.getParentalLevel())
        assertEquals(UserStatus.Limited, preferences.getUserStatus())
    }
}
