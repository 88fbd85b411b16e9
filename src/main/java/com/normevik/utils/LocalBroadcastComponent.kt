/*
 * Sends in-process broadcasts through an injected LocalBroadcastManager. Each of the three senders
 * puts its own set of extras under the caller's action, and receivers must read them back with the
 * same key constants. Because broadcasts are local, only receivers registered with this
 * LocalBroadcastManager in the app's process get them.
 */
package com.normevik.utils

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.HashMap

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LocalBroadcastComponent : KoinComponent {
    /**
     * Resolved through Koin on first access.
     */
    val localBroadCast: LocalBroadcastManager by inject()

    const val INTENT_CODE = "INTENT_CODE"
    const val INTENT_DEFAULT_MESSAGE = "INTENT_DEFAULT_MESSAGE"
    const val INTENT_ERROR = "INTENT_ERROR"
    const val INTENT_NOTIFICATION = "INTENT_NOTIFICATION"
    const val INTENT_PROFILE_EXISTS = "INTENT_PROFILE_EXISTS"
    const val INTENT_REMINDER = "INTENT_REMINDER"
    const val INTENT_MESSAGE = "INTENT_MESSAGE"
    const val INTENT_MESSAGE_TITLE = "INTENT_MESSAGE_TITLE"
    const val INTENT_SIMPLE_MESSAGE_IS_ERROR = "INTENT_SIMPLE_MESSAGE_IS_ERROR"
    const val INTENT_TO_LOGIN = "INTENT_TO_LOGIN"
    const val VALIDATE_ACCOUNT = "VALIDATE_ACCOUNT"
    /**
     * Has the same value as INTENT_REMINDER, so both names read and write one extra key.
     */
    const val REMINDER_EXTRA = INTENT_REMINDER
    const val INTENT_SIMPLE_MESSAGE = "INTENT_SIMPLE_MESSAGE"

    /**
     * Receivers read INTENT_CODE and INTENT_DEFAULT_MESSAGE from the intent.
     */
    fun sendBroadcastMessage(action: String, code: String, defaultMessage: String?) {
        val intent = Intent(action).apply {
            putExtra(INTENT_CODE, code)
            // A null message is sent as "", so receivers always get a non-null string.
            putExtra(INTENT_DEFAULT_MESSAGE, defaultMessage ?: "")
        }
        localBroadCast.sendBroadcast(intent)
    }

    /**
     * The title and error flag go with the message, under INTENT_MESSAGE_TITLE and
     * INTENT_SIMPLE_MESSAGE_IS_ERROR.
     */
    fun sendSimpleBroadcastMessage(action: String, message: String, title: String, isError: Boolean) {
        val intent = Intent(action).apply {
            putExtra(INTENT_MESSAGE, message)
            putExtra(INTENT_MESSAGE_TITLE, title)
            putExtra(INTENT_SIMPLE_MESSAGE_IS_ERROR, isError)
        }
        localBroadCast.sendBroadcast(intent)
    }

    fun sendBroadcastNotification(action: String, map: HashMap<String, String>) {
        val intent = Intent(action).apply {
            // A HashMap is Serializable, so it is stored as a Serializable extra under
            // INTENT_NOTIFICATION.
            putExtra(INTENT_NOTIFICATION, map)
        }
        localBroadCast.sendBroadcast(intent)
    }
}
