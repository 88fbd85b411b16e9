/*
 * Declares how domain code hands messages, errors and navigation requests to the app as broadcasts
 * keyed by action strings, with the companion holding shared intent action names.
 */
package com.galnevex.common.domain

import java.util.HashMap

interface ProvideBroadcast {

    fun sendBroadcastNotification(action: String, map: HashMap<String, String>)

    fun sendBroadCastMessage(action: String, code: String, defaultMessage: String?)

    fun sendBroadcastInstallation(action: String, path: String)

    fun sendSimpleBroadcastMessage(message: String, title: String = "", isError: Boolean = false)

    fun userTypeChanged()

    fun goToMain(codeError: String = "")
    fun goToValidateAccount(codeError: String = "")

    companion object {
        const val INTENT_ERROR = "INTENT_ERROR"
        const val INTENT_NO_CONNECTION = "INTENT_NO_CONNECTION"
        const val INTENT_PROFILE_EXISTS = "INTENT_PROFILE_EXISTS"

    }
}
