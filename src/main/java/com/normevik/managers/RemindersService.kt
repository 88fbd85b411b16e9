package com.normevik.managers

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import com.normevik.utils.LocalBroadcastComponent
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.core.usecases.GetCurrentReminderProgram
import com.galnevex.core.usecases.ReminderNotifiedUseCase
import com.galnevex.core.usecases.UpdateLocalRemindersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Started after login when the client has reminders. Every remindersRefreshSeconds it brings the
 * profile's reminders into the local list, and announces the first program due within
 * remindersNotificationSeconds with an INTENT_REMINDER broadcast, which ActivityBase shows; the
 * reminder is then marked as notified so it is announced once.
 */
class RemindersService : Service() {

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    private val updateLocalRemindersUseCase: UpdateLocalRemindersUseCase by inject()
    private val getCurrentReminderProgram: GetCurrentReminderProgram by inject()
    private val reminderNotifiedUseCase: ReminderNotifiedUseCase by inject()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var checks: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Each of Splash, Login and the profile selector starts the service; one loop serves them all.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (checks?.isActive != true) {
            checks = scope.launch {
                while (isActive) {
                    checkReminders()
                    delay(TimeUnit.SECONDS.toMillis(clientConfigurationProvider.remindersRefreshSeconds().toLong()))
                }
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun checkReminders() {
        updateLocalRemindersUseCase(Unit)
        var dueChannel: AssetLive? = null
        getCurrentReminderProgram(
            TimeUnit.SECONDS.toMillis(clientConfigurationProvider.remindersNotificationSeconds().toLong()),
            { dueChannel = it }
        )
        dueChannel?.let { announce(it) }
    }

    /**
     * The channel carries the reminded program as its only event; without it (a program of another
     * day) the reminder is announced with an empty title.
     */
    private suspend fun announce(channel: AssetLive) {
        val program = channel.events.firstOrNull()
        val reminder = ReminderElement(channel.programId, program?.start ?: 0L, channel.id ?: "", program?.title ?: "")
        LocalBroadcastComponent.sendBroadcastMessage(LocalBroadcastComponent.INTENT_REMINDER, reminder.programId, Gson().toJson(reminder))
        reminderNotifiedUseCase(reminder)
    }
}
