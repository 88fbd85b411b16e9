/*
 * Wires a SplashActivityViewModel to real preferences and to small in-test repositories.
 * Configuration items and ratings come from fields, and the settings repository records each sent
 * rating or fails while settingsServerUp is false. Dependencies a test must not touch come from
 * unused(), which throws on any call, so an unexpected use surfaces as an error. Each test
 * triggers a load, waits with Session.waitFor, then checks the published LiveData, the stored
 * preferences and sentRatings.
 */
package com.galnevex.core.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.common.domain.settings.ParentalRatingTypeValues
import com.galnevex.core.preferences.PreferenceServiceImpl
import com.galnevex.core.usecases.GetConfigurationUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLanguagesForSplashUseCase
import com.galnevex.core.usecases.GetParentalRatingUseCase
import com.galnevex.core.usecases.GetSelectedParentalRatingUseCase
import com.galnevex.core.usecases.ResetCacheUseCase
import com.galnevex.core.usecases.SetParentalRatingUseCase
import com.galnevex.network.cloud.repository.ConfigurationRepository
import com.galnevex.network.cloud.repository.ParentalRatingsRepository
import com.galnevex.network.cloud.repository.SettingsRepository
import com.normevik.start.Session
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the splash screen routes on (the server configuration it keeps) and the parental rating
 * the app starts with and the settings screen changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashActivityViewModelTest {

    /**
     * Any call on these proxies throws UnsupportedOperationException named after the method.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    /**
     * Every configuration method answers null, which only works for methods whose result is not a
     * primitive.
     */
    private val configuration = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ClientConfigurationProvider::class.java)
    ) { _, _, _ -> null } as ClientConfigurationProvider

    private val preferences = PreferenceServiceImpl(
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("splash", 0), configuration
    )

    /**
     * flowOf captures the list at each getConfiguration call, so reassigning this field before a
     * call changes what that call emits.
     */
    private var configurationItems = listOf<ConfigurationItem>()
    /**
     * The LEVEL_12 entry is the only one typed DEFAULT, and it is the rating expected when none
     * has been chosen yet.
     */
    private val ratings = listOf(
        ParentalRating(ParentalRatingLevels.LEVEL_18, "18", "r18", ParentalRatingTypeValues.NORMAL),
        ParentalRating(ParentalRatingLevels.LEVEL_12, "12", "r12", ParentalRatingTypeValues.DEFAULT),
    )

    /** The rating levels sent to the account's settings. */
    private val sentRatings = mutableListOf<String>()
    private var settingsServerUp = true

    /**
     * Only setSetting is implemented; any other SettingsRepository method falls through to the
     * throwing proxy.
     */
    private val settings = object : SettingsRepository by unused() {
        override suspend fun setSetting(
            accountId: String, mediaLiveToken: String, settingId: String, settingValue: String, listId: String
        ) = flow {
            // The check runs when the flow is collected, so with the server down the collector
            // receives an IllegalStateException.
            check(settingsServerUp) { "settings server down" }
            // Records the call as "settingId=settingValue", for example "selected_rating=12".
            sentRatings += "$settingId=$settingValue"
            emit(Unit)
        }
    }

    private val splash = SplashActivityViewModel(
        GetConfigurationUseCase(object : ConfigurationRepository {
            override suspend fun getConfiguration(fetchAlways: Boolean) = flowOf(configurationItems)
        }),
        ResetCacheUseCase(unused(), unused(), unused(), preferences, unused()),
        preferences,
        GetParentalRatingUseCase(object : ParentalRatingsRepository {
            override suspend fun getRatings() = flowOf(ratings)
        }),
        SetParentalRatingUseCase(settings, preferences),
        GetLanguagesForSplashUseCase(settings, unused()),
        GetHouseHoldTypeUseCase(unused())
    )

    /**
     * Distinct numbers 5 to 8 let the assertions tell the fields apart: the test expects 5 back
     * under SKIP_BANNER_TIMER and 8 under SKIP_TIMER.
     */
    private fun item(guestMode: Boolean) =
        ConfigurationItem("", false, false, "", guestMode, listOf(), listOf(), true, 5, 6, 7, 8, false, false)

    @Test
    fun theFirstConfigurationItemIsPublishedAndItsGuestModeKept() {
        splash.getConfiguration()
        Session.waitFor { splash.state.value == ViewState.SUCCESS }
        // An empty configuration list still ends in SUCCESS but publishes no item.
        assertNull(splash.stateConfigurations.value)

        configurationItems = listOf(item(guestMode = true), item(guestMode = false))
        splash.getConfiguration()
        // Only the first of the two items is published.
        Session.waitFor { splash.stateConfigurations.value == configurationItems[0] }
        // Guest mode and skip-ads are stored as the strings "true", not as booleans.
        assertEquals("true", preferences.getPreference(PreferenceService.GUEST_MODE))
        assertEquals("true", preferences.getPreference(PreferenceService.SKIP_ADS))
        assertEquals(5, preferences.getPreference(PreferenceService.SKIP_BANNER_TIMER, 0))
        assertEquals(8, preferences.getPreference(PreferenceService.SKIP_TIMER, 0))
    }

    @Test
    fun withoutAChosenRatingTheDefaultOneIsSavedAndSent() {
        splash.loadRatings()
        // Waits for both the posted ratings and the server call, since each can finish before the
        // other.
        Session.waitFor { splash.getRatings().value != null && sentRatings.isNotEmpty() }
        assertEquals(ratings, splash.getRatings().value)
        // With no chosen rating, the DEFAULT entry ("12") is saved locally and sent to the account
        // once.
        assertEquals("12", preferences.getPreference(PreferenceService.PARENTAL_RATING))
        assertEquals(listOf("selected_rating=12"), sentRatings)

        // The second load is done when its ratings reach an observer (it keeps a chosen rating before posting them).
        val loads = mutableListOf<List<ParentalRating>>()
        splash.getRatings().observeForever { loads += it }
        // A rating chosen beforehand ("16") must survive the reload and must not be sent again, so
        // sentRatings keeps its single entry.
        preferences.savePreference(PreferenceService.PARENTAL_RATING, "16")
        splash.loadRatings()
        Session.waitFor { loads.size == 2 }
        assertEquals("16", preferences.getPreference(PreferenceService.PARENTAL_RATING))
        assertEquals(1, sentRatings.size)
    }

    @Test
    fun aChosenRatingIsKeptLocallyEvenWhenTheServerRefusesIt() {
        // The ratings repository is the throwing proxy, so setRating must do its work without
        // fetching ratings.
        val ratingsScreen = RatingsFragmentViewModel(
            GetParentalRatingUseCase(unused()), SetParentalRatingUseCase(settings, preferences),
            GetSelectedParentalRatingUseCase(preferences), preferences
        )
        // Choosing LEVEL_18 stores "18" and sends "selected_rating=18".
        ratingsScreen.setRating(ratings[0])
        Session.waitFor { sentRatings.isNotEmpty() }
        assertEquals("18", ratingsScreen.getSelectedRating())
        assertEquals(listOf("selected_rating=18"), sentRatings)

        // From here the settings flow fails, yet the locally selected rating must still switch to
        // "12" while the state becomes ERROR.
        settingsServerUp = false
        ratingsScreen.setRating(ratings[1])
        Session.waitFor { ratingsScreen.state.value == ViewState.ERROR }
        assertEquals("12", ratingsScreen.getSelectedRating())
    }
}
