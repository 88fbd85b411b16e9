// Test scope: the README's start command. Runs the app as Android would under Robolectric: starts the backend
// replacement, points the app's settings at it, launches SplashActivity with App from the manifest, lets the main
// looper run until the screen settles, and prints what shows, with a PNG screenshot under target/.
package com.normevik.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.normevik.backend.OperatorBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(SoftwareAndroidKeyStore.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = OperatorBackend(0).start()
        val activity = Session.start(backend)
        println(Session.describe(activity))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
        backend.stop()
    }
}
