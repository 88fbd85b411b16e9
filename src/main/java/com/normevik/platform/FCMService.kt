/*
 * Handles Firebase Cloud Messaging callbacks. A push carrying a notification payload is shown as a
 * system notification that opens the main activity. Each new registration token is passed to the
 * injected notifications component.
 */
package com.normevik.platform

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.normevik.R
import com.normevik.activities.MainActivity
import com.normevik.notifications.NotificationsInterface
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import timber.log.Timber

class FCMService : FirebaseMessagingService() {

    private val notifications: NotificationsInterface by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Data-only messages carry no notification to show
        val notification = remoteMessage.notification ?: return

        Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing main activity forward and finishes the activities above
            // it, instead of stacking another copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also { intent ->
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            // On Android 8.0 and later, the "DEFAULT" channel named here must exist before notify.
            // The block below creates it on every message, and re-creating an existing channel
            // does nothing beyond updating its name.
            val mBuilder =
                NotificationCompat.Builder(this, "DEFAULT")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "DEFAULT"
                val channel = NotificationChannel(
                    channelId,
                    "DEFAULT",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // Every notification uses id 0, so a new push replaces the one still shown instead of
            // adding another.
            notificationManager.notify(0, mBuilder.build())
        }
    }

    private fun scheduleJob() {
        TODO("Not yet implemented")
    }

    private fun handleNow() {
        TODO("Not yet implemented")
    }

    private suspend fun sendRegistrationToServer(token: String) {
        Timber.i("New token generated: $token")
        notifications.performFCMToken(token)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // runBlocking holds the callback's thread until the suspend call finishes, so the token is
        // passed on before onNewToken returns.
        runBlocking {
            sendRegistrationToServer(token)
        }
    }
}
