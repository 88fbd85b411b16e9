/*
 * Builds FCMService with Robolectric and hands it a notification message built from a Bundle. It
 * then checks the one notification posted: its title, its text and the activity its content intent
 * would open.
 */
package com.normevik.platform

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.normevik.activities.MainActivity
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 43: a push message shows a notification that opens MainActivity. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class FCMServiceTest {

    @After
    fun tearDown() {
        // Koin is started with the test application and, with no BackendTest base here, is stopped
        // by hand so that the next test's application can start it again.
        stopKoin()
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensMain() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // In an FCM bundle, gcm.n.e set to "1" marks a notification message. gcm.n.title and
            // gcm.n.body become the notification's title and body that RemoteMessage exposes.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New episode")
            putString("gcm.n.body", "Harbour Lights is back")
        }))
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode", shadowOf(notification).contentTitle)
        assertEquals("Harbour Lights is back", shadowOf(notification).contentText)
        // single() fails unless exactly one notification was posted. The content intent's saved
        // intent names the activity a tap would start.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
