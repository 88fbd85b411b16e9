/*
 * Logs in for real, then blanks the stored compass token and calls the refresh use case straight
 * from Koin, as the app does when its identity is refused. The result must hold only the identity
 * token the app already has.
 */
package com.normevik.activities

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.DoRefreshTokenUseCase
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class SessionRefreshJobTest : BackendTest() {

    /** The refresh the app runs when the backend refuses its identity; without a compass identity the compass step is skipped. */
    @Test
    fun aSessionWithoutACompassIdentityIsRefreshed() {
        Session.logIn(backend)
        val preferences = GlobalContext.get().get<PreferenceService>()
        preferences.savePreference(PreferenceService.TOKEN_COMPASS, "")
        var result: Any? = null
        // The use case takes its input (Unit), then a success callback and a failure callback.
        // Both write into result, so a failure shows up as the assertion's actual value rather
        // than as a thrown error.
        runBlocking { GlobalContext.get().get<DoRefreshTokenUseCase>()(Unit, { result = it.tokens }, { result = it }) }
        // The expected map has a single identity entry equal to the stored TOKEN, so any compass
        // entry in the result fails the check.
        assertEquals(mapOf("identity" to preferences.getPreference(PreferenceService.TOKEN)), result)
    }
}
