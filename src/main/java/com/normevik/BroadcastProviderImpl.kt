/*
 * Implements ProvideBroadcast by forwarding to LocalBroadcastComponent. Callers either pass their
 * own action or trigger one of the fixed action strings used below.
 */
package com.normevik

import com.normevik.utils.LocalBroadcastComponent
import com.galnevex.common.domain.ProvideBroadcast
import java.util.HashMap

class BroadcastProviderImpl: ProvideBroadcast {

    override fun sendBroadCastMessage(action: String, code: String, defaultMessage: String?) {
        LocalBroadcastComponent.sendBroadcastMessage(action, code, defaultMessage)
    }

    override fun sendSimpleBroadcastMessage(message: String, title: String, isError: Boolean) {
        // The caller's message, title and error flag always go out under the fixed
        // INTENT_SIMPLE_MESSAGE action.
        LocalBroadcastComponent.sendSimpleBroadcastMessage("INTENT_SIMPLE_MESSAGE", message, title, isError)
    }

    override fun goToMain(codeError: String) {
        // Going to main sends INTENT_TO_LOGIN with the error code and an empty default message.
        // VALIDATE_ACCOUNT below follows the same pattern.
        LocalBroadcastComponent.sendBroadcastMessage("INTENT_TO_LOGIN", codeError, "")
    }

    override fun goToValidateAccount(codeError: String) {
        LocalBroadcastComponent.sendBroadcastMessage("VALIDATE_ACCOUNT", codeError, "")
    }

    override fun sendBroadcastNotification(action: String, map: HashMap<String, String>) {
        LocalBroadcastComponent.sendBroadcastNotification(action, map)
    }

    override fun sendBroadcastInstallation(action: String, path: String) {
    }

    override fun userTypeChanged() {
    }
}
