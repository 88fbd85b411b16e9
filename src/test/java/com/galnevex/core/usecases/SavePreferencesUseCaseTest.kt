/*
 * Checks that SavePreferencesUseCase stores a profile's rating both as a preference and as the
 * parental level, and falls back to level 18 when the profile has no rating. A reflection proxy
 * stands in for PreferenceService and records each savePreference and setParentalLevel call into
 * the saved map.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.settings.ParentalRatingLevels
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SavePreferencesUseCaseTest {

    private val saved = mutableMapOf<String, Any?>()

    /**
     * Keeps what is saved: preferences by key, the parental level under "level".
     */
    private val preferences = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PreferenceService::class.java)
    ) { _, method, args ->
        when (method.name) {
            "savePreference" -> saved[args[0] as String] = args[1]
            "setParentalLevel" -> saved["level"] = args[0]
        }
        // Every intercepted call answers null, so this stub only suits PreferenceService methods
        // whose result is not a primitive; a primitive result would make the proxy throw.
        null
    } as PreferenceService

    @Test
    fun theProfilesRatingBecomesTheParentalLevelAndWithoutOneEighteenIsAllowed() = runBlocking {
        val useCase = SavePreferencesUseCase(preferences)

        // A rating of "12" should be saved unchanged under PARENTAL_RATING and passed on as the
        // number 12 for the level.
        useCase.execute(ProfileDomain(id = 2, pr = "12"))
        assertEquals("12", saved[PreferenceService.PARENTAL_RATING])
        assertEquals(12, saved["level"])

        // The map is cleared so the second case's absence check sees only what the rating-less
        // profile wrote.
        saved.clear()
        useCase.execute(ProfileDomain(id = 3, pr = null))
        assertEquals(ParentalRatingLevels.LEVEL_18.value, saved["level"])
        // With no rating, nothing is saved under PARENTAL_RATING; only the level is set.
        assertFalse(PreferenceService.PARENTAL_RATING in saved)
    }
}
