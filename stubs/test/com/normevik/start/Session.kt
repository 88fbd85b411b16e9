// Test scope: drives the app as a user would under Robolectric, for the start command and the jobs' tests: points the
// app's settings at the backend replacement, runs the main looper until the screen settles (launching each activity
// the app starts), logs in through the login screen, and describes what shows.
package com.normevik.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.normevik.ClientProviderImpl
import com.normevik.R
import com.normevik.activities.SplashActivity
import com.normevik.backend.OperatorBackend
import java.time.Duration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object Session {
    /**
     * Rebinds the app's settings so its base URL (and every URL relative to it) is the backend's; [dynamic] also switches
     * on the dynamic-content screens and the wish list (client_dynamic_content, client_wish_list), as the system
     * property client.dynamicContent=true does for every run; [noWifiScreen] switches on the offline screens that lead to
     * the downloads (client_no_wifi_screen), as client.noWifiScreen=true does; [categorizedAccount] lists the account
     * settings by category (client_categorized_account_settings), as client.categorizedAccount=true does.
     */
    fun pointAppAt(backend: OperatorBackend, dynamic: Boolean = java.lang.Boolean.getBoolean("client.dynamicContent"),
                   noWifiScreen: Boolean = java.lang.Boolean.getBoolean("client.noWifiScreen"),
                   categorizedAccount: Boolean = java.lang.Boolean.getBoolean("client.categorizedAccount")) {
        loadKoinModules(module(override = true) {
            single<ClientConfigurationProvider> {
                object : ClientProviderImpl(androidContext(), get()) {
                    override val baseUrl = backend.baseUrl
                    override fun isAppManagerDynamicContent() = dynamic || super.isAppManagerDynamicContent()
                    override fun hasWishList() = dynamic || super.hasWishList()
                    override fun hasNoWifiScreen() = noWifiScreen || super.hasNoWifiScreen()
                    override fun hasCategorizedAccountSettings() = categorizedAccount || super.hasCategorizedAccountSettings()
                }.also { ConfigurationProviderInstance.setConfigurationProvider(it) }
            }
        })
    }

    /** Starts the app at its launcher activity against [backend] and lets it settle. */
    fun start(backend: OperatorBackend, dynamic: Boolean = java.lang.Boolean.getBoolean("client.dynamicContent"),
              noWifiScreen: Boolean = java.lang.Boolean.getBoolean("client.noWifiScreen")): Activity {
        pointAppAt(backend, dynamic, noWifiScreen)
        launched.clear()
        return settle(Robolectric.buildActivity(SplashActivity::class.java).setup().also { launched += it }.get())
    }

    /** From the start, types the user name and password on the login screen and logs in. */
    fun logIn(backend: OperatorBackend, user: String = "demo", password: String = "demo1234",
              dynamic: Boolean = java.lang.Boolean.getBoolean("client.dynamicContent"),
              noWifiScreen: Boolean = java.lang.Boolean.getBoolean("client.noWifiScreen")): Activity {
        val login = start(backend, dynamic, noWifiScreen)
        login.findViewById<EditText>(R.id.etUser).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<Button>(R.id.btLogin).performClick()
        return settle(login)
    }

    /** The activities launched here that have not finished. */
    private val launched = ArrayList<ActivityController<out Activity>>()

    /**
     * Runs the main looper (and the time it waits for) until the screen stops changing. An activity the app
     * starts is launched as Android would, and becomes the one showing; one that finishes is paused, stopped and destroyed.
     */
    fun settle(first: Activity, maxSeconds: Int = 30): Activity {
        var current = first
        var last = ""
        var same = 0
        repeat(maxSeconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                current = Robolectric.buildActivity(type, intent).setup().also { launched += it }.get()
            }
            launched.removeAll { c -> c.get().isFinishing.also { if (it) c.pause().stop().destroy() } }
            val now = describe(current)
            if (now == last) same++ else { same = 0; last = now }
            if (same >= 30) return current
        }
        return current
    }

    /** Runs the main looper (and the time it waits for, such as the next frame's layout) until [what] holds, for at most [seconds]. */
    fun waitFor(seconds: Int = 10, what: () -> Boolean) {
        repeat(seconds * 20) { if (what()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        check(what()) { "still not so after $seconds seconds; showing:\n" + launched.lastOrNull()?.get()?.let(::describe) }
    }

    /** The activity and the fragments showing, and their visible texts. */
    fun describe(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isVisible }
            .joinToString { it.javaClass.simpleName }
        return "activity: ${activity.javaClass.simpleName}\nfragments: $fragments\ntexts: ${texts(activity).joinToString(" | ")}"
    }

    fun texts(activity: Activity): List<String> = views(activity.window.decorView)
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** [root] and every view under it, depth first. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The fragment showing in the main activity's navigation host. */
    fun visibleFragment(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it.isVisible }

    /** The first view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? = views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** Taps the [text] showing under [root] as a user does: scrolls the lists until it shows, then clicks the nearest clickable view holding it. */
    fun tap(root: View, text: String) {
        fun find() = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        for (list in views(root).filterIsInstance<RecyclerView>()) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (find() != null) break
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(find() ?: throw AssertionError("no '$text' showing in " + (root.context as? Activity)?.let(::describe)))
    }

    /** Taps [view] (a text or an icon) as a user does: clicks the nearest clickable view holding it. */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        checkNotNull(v) { "nothing clickable holds $view" }.performClick()
    }
}
