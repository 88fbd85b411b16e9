package com.normevik.activities

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RemoveDevicesJobTest : BackendTest() {

    /**
     * A household at its limit of two terminals: the login says so and stays; the devices screen lists them, and removing
     * one registers this device and goes on. No tap opens that screen here: at the limit LoginActivity only shows
     * max_terminals_exceeded; SplashActivity.chooseNavigation, behind hasDeviceCountCheck (off), is never called; and
     * LoginActivity's and ChooseProductActivity's "authentication_1141" come only after a login naming products, which this
     * client's login answers never carry (LoginResponse.toLoginDomain). It is opened here with the navigator's intent.
     */
    @Test
    fun atTheTerminalLimitLoginRefusesAndRemovingADeviceLetsThisOneIn() {
        val login = Session.logIn(backend, "full", "full1234")
        assertTrue(Session.describe(login), login is LoginActivity && login.getString(R.string.max_terminals_exceeded) in Session.texts(login))
        val screen = Session.settle(Robolectric.buildActivity(RemoveDevicesActivity::class.java, RemoveDevicesActivity.getIntent(login)).setup().get())
        assertTrue(Session.describe(screen), screen is RemoveDevicesActivity)
        assertTrue(Session.describe(screen), Session.texts(screen).containsAll(listOf("Living room TV", "Old phone")))

        val list = screen.findViewById<RecyclerView>(R.id.layout_devices)
        Session.tap(list.findViewHolderForAdapterPosition(1)!!.itemView, "Remove")
        Session.settle(screen, 5)
        val dialog = (screen as RemoveDevicesActivity).supportFragmentManager.findFragmentByTag("SimpleMessageDialogTag") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.accept_button).performClick()

        // Main opens only once the removal was taken and this device registered in its place.
        val shown = Session.settle(screen)
        assertTrue(Session.describe(shown), shown is MainActivity)
    }
}
