/*
 * Puts AuthInterceptorImpl into a real OkHttp client that talks to an in-process HTTP server, with
 * proxy fakes for preferences, broadcasts and client configuration. The refresh use case is
 * registered in Koin. The server records every Cookie header and answers success only when
 * identity=NEW is present, so the recorded list shows how many requests the interceptor sent and
 * with which cookie. Preferences start with token OLD. The refresh use case counts its runs and
 * either stores NEW and emits it as the identity cookie, or throws. Koin starts before each test
 * and is stopped with the server after it.
 */
package com.galnevex.network.guigo.interceptor

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.common.domain.login.refreshLogin.RefreshTokenResponse
import com.galnevex.network.cloud.DoRefreshTokenUseCase
import com.galnevex.network.guigo.fake
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.net.InetSocketAddress

/**
 * The interceptor against a local server that answers INVALID_CREDENTIALS unless the request
 * carries the identity cookie NEW; the refresh use case the interceptor resolves from Koin either
 * stores that token or fails.
 */
class AuthInterceptorImplTest {

    private val cookiesSeen = mutableListOf<String>()
    /**
     * Port 0 lets the system choose a free port, which get reads back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val cookies = exchange.requestHeaders["Cookie"].orEmpty().joinToString(";")
            // The handler runs on the server's own thread, not the test thread, hence the lock.
            synchronized(cookiesSeen) { cookiesSeen += cookies }
            val body = if ("identity=NEW" in cookies) """{"response":{"status":"SUCCESS"}}"""
            else """{"response":{"status":"FAILURE","code":"INVALID_CREDENTIALS"}}"""
            // The body length is taken from the string. It equals the byte count only because
            // these bodies are ASCII.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    private val preferences = mutableMapOf<String, Any?>(PreferenceService.TOKEN to "OLD")
    private val broadcasts = mutableListOf<String>()
    private var refreshes = 0
    private var refreshFails = false

    /**
     * removeAll also records itself in broadcasts, so one list shows the order of clearing and
     * broadcasting.
     */
    private val preferenceService = fake<PreferenceService> { name, args ->
        when (name) {
            "getPreference" -> preferences[args[0] as String]
            "savePreference" -> preferences.put(args[0] as String, args[1]).let { Unit }
            "removeAll" -> preferences.clear().also { broadcasts += "removeAll" }
            "getUserStatus" -> UserStatus.Normal
            else -> null
        }
    }

    /**
     * The configuration fake answers true only for hasClientCompassEnabled. Every other call gets
     * the zero value for its return type.
     */
    private val client = OkHttpClient.Builder().addInterceptor(
        AuthInterceptorImpl(
            preferenceService,
            fake<ProvideBroadcast> { name, _ -> broadcasts += name; Unit },
            fake<ClientConfigurationProvider> { name, _ -> if (name == "hasClientCompassEnabled") true else null }
        )
    ).build()

    @Before
    fun startRefreshUseCase() {
        startKoin {
            modules(module {
                factory<DoRefreshTokenUseCase> {
                    object : DoRefreshTokenUseCase() {
                        /**
                         * The flow body runs at collection, so refreshes counts each collection. A
                         * failing run throws before it stores or emits anything.
                         */
                        override suspend fun execute(params: Unit): Flow<RefreshTokenResponse> = flow {
                            refreshes++
                            if (refreshFails) throw IllegalStateException("refresh refused")
                            preferences[PreferenceService.TOKEN] = "NEW"
                            emit(RefreshTokenResponse(mapOf("identity" to "NEW")))
                        }
                    }
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
    }

    /**
     * Every request starts with the stale cookie identity=OLD, so a success proves that the
     * interceptor replaced it.
     */
    private fun get(path: String): String = client.newCall(
        Request.Builder().url("http://127.0.0.1:${server.address.port}/$path").header("Cookie", "identity=OLD").build()
    ).execute().use { it.body!!.string() }

    @Test
    fun anInvalidCredentialsReplyRefreshesTheSessionAndRetriesWithTheNewCookie() {
        val body = get("RTEFacade/GetChannelList")

        assertEquals("""{"response":{"status":"SUCCESS"}}""", body)
        assertEquals(1, refreshes)
        // Two requests reached the server: the first with OLD, which was refused, and the retry
        // carrying only NEW.
        assertEquals(2, cookiesSeen.size)
        assertTrue(cookiesSeen[1].contains("identity=NEW") && !cookiesSeen[1].contains("identity=OLD"))
    }

    @Test
    fun aFailedRefreshClearsTheSessionAndALoginReplyIsNeverRefreshed() {
        refreshFails = true
        val body = get("RTEFacade/GetChannelList")

        assertTrue(body.contains("INVALID_CREDENTIALS"))
        // After a refused refresh, the interceptor clears all preferences, then broadcasts
        // goToMain, and hands the refused body back to the caller.
        assertEquals(listOf("removeAll", "goToMain"), broadcasts)
        assertTrue(preferences.isEmpty())

        get("RTEFacade/Login?username=demo")
        // The count stays at the one failed refresh from the first call. The Login request adds a
        // single server hit and is not retried, even though the server refuses it.
        assertEquals(1, refreshes)
        assertEquals(2, cookiesSeen.size)
    }
}
