package com.normevik.activities

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.start.StartApp.Companion.describe
import com.normevik.start.StartApp.Companion.pointAppAt
import com.normevik.start.StartApp.Companion.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class LoginJobTest {

    private val backend = OperatorBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun loginScreen(): Activity {
        pointAppAt(backend)
        return settle(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    }

    private fun logIn(user: String, password: String): Activity {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.etUser).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<Button>(R.id.btLogin).performClick()
        return settle(login)
    }

    @Test
    fun startThenRightCredentialsRegisterTheDeviceAndOpenMain() {
        val shown = logIn("demo", "demo1234")
        println(describe(shown))
        assertTrue(describe(shown), shown is MainActivity)
    }
}
