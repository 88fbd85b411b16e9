// Test scope: what every test against the backend replacement shares: a backend of its own on a free port, stopped
// after each test together with the app's Koin.
package com.normevik.start

import com.google.gson.JsonParser
import com.normevik.backend.OperatorBackend
import java.net.URL
import org.junit.After
import org.koin.core.context.stopKoin

abstract class BackendTest {

    protected val backend = OperatorBackend(0).start()

    @After
    fun stopBackendAndApp() {
        backend.stop()
        stopKoin()
    }

    /** The name of the program the backend has on now on channel ch1. */
    protected fun onNow(): String = JsonParser.parseString(URL("${backend.baseUrl}RTEFacade/GetExtendedProgram?channel_external_id=ch1").readText())
        .asJsonObject["response"].asJsonObject["name"].asString
}
