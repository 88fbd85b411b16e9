/*
 * Starts the operator backend and points the app at it with Session.pointAppAt, then reads the
 * Koin graph from GlobalContext, so that call has to leave Koin started. Through the app's own
 * Retrofit APIs, data sources and login use case, the tests check three refusals: a wrong
 * password, a call made before any login, and a household already at its terminal limit. The
 * backend and Koin are both stopped after each test, so every test begins with a fresh server and
 * graph.
 */
package com.galnevex.network.guigo

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.datasource.LoginRemoteDataSource
import com.galnevex.network.cloud.domain.LoginFilter
import com.galnevex.network.guigo.calls.DevicesApi
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** What the operator backend refuses, through the app's own Retrofit APIs and data sources from its Koin graph. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class BackendRefusalsTest {

    /**
     * Field initializers run in declaration order, so the backend is started and the app pointed
     * at it before the Koin lookups below.
     */
    private val backend = OperatorBackend(0).start().also { Session.pointAppAt(it) }
    private val koin = GlobalContext.get()
    private val prefs = koin.get<PreferenceService>()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    // Off the main thread, as the app's FlowUseCase.invoke runs it (the login clears the channel table).
    private fun logIn(user: String, password: String) = runBlocking(Dispatchers.IO) { koin.get<DoLoginUseCase>().execute(LoginFilter(user, password)).first() }

    @Test
    fun wrongCredentialsAreRefused() {
        // The data source reports the refusal in the response body instead of throwing, and no
        // token ends up in preferences.
        val login = runBlocking { koin.get<LoginRemoteDataSource>().doLoginLook("demo", "wrong").first() }
        assertEquals("FAILURE", login.response.status)
        assertEquals("Invalid username or password", login.response.msg)
        assertTrue(prefs.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
    }

    @Test
    fun aCallWithoutTheIdentityCookieIsRefusedAndServedOnceLoggedIn() {
        val devices = koin.get<DevicesApi>()
        // Before any login the request carries no identity cookie and gets 401. After the login
        // the same API instance gets 200 with two terminals, so the cookie comes from state the
        // login leaves behind.
        assertEquals(401, devices.getDevices().execute().code())

        assertEquals("SUCCESS", logIn("demo", "demo1234").response.status)
        val answer = devices.getDevices().execute()
        assertEquals(200, answer.code())
        assertEquals(2, answer.body()!!.getTerminals()!!.size)
    }

    @Test
    fun aHouseholdAtItsTerminalLimitIsRefusedThisDevice() {
        // The login is refused for the terminal limit, yet the device list can still be read
        // afterwards. It holds only the household's two existing terminals.
        val login = logIn("full", "full1234")
        assertEquals("FAILURE", login.response.status)
        assertEquals("Max terminals per household exceeded", login.response.msg)
        val terminals = koin.get<DevicesApi>().getDevices().execute().body()!!.getTerminals()!!
        assertEquals(listOf("TV-1003", "PH-1003"), terminals.map { it.serialNumber })
    }
}
