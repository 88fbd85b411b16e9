// Test scope: the README's start command. Runs the app as Android would under Robolectric: starts the backend
// replacement, points the app's settings at it, launches SplashActivity with App from the manifest, lets the main
// looper run until the screen settles, and prints what shows, with a PNG screenshot under target/.
package com.normevik.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galnevex.common.domain.ClientConfigurationProvider
import com.normevik.ClientProviderImpl
import com.normevik.activities.SplashActivity
import com.normevik.backend.OperatorBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(SoftwareAndroidKeyStore.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = OperatorBackend(0).start()
        pointAppAt(backend)
        val activity = settle(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        println(describe(activity))
        screenshot(activity, File("target/start.png"))
        backend.stop()
    }

    companion object {
        /** Rebinds the app's settings so its base URL (and every URL relative to it) is the backend's. */
        fun pointAppAt(backend: OperatorBackend) {
            loadKoinModules(module(override = true) {
                single<ClientConfigurationProvider> {
                    object : ClientProviderImpl(androidContext(), get()) {
                        override val baseUrl = backend.baseUrl
                    }.also { com.galnevex.common.domain.ConfigurationProviderInstance.setConfigurationProvider(it) }
                }
            })
        }

        /**
         * Runs the main looper (and the time it waits for) until the screen stops changing. An activity the app
         * starts is launched as Android would, and becomes the one showing.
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
                    current = Robolectric.buildActivity(type, intent).setup().get()
                }
                val now = describe(current)
                if (now == last) same++ else { same = 0; last = now }
                if (same >= 30) return current
            }
            return current
        }

        fun describe(activity: Activity): String {
            val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isVisible }
                .joinToString { it.javaClass.simpleName }
            val texts = mutableListOf<String>()
            fun collect(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(activity.window.decorView)
            return "activity: ${activity.javaClass.simpleName}\nfragments: $fragments\ntexts: ${texts.joinToString(" | ")}"
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        }
    }
}
