/*
 * Saves an FCM token to preferences and registers it with a backend use case along with the
 * client's application id. performFCMToken stores the token and then registers; registerFCMToken
 * wraps doRegister and logs any exception instead of throwing it. doRegister uses the stored token
 * when it is non-empty, and otherwise asks Firebase for the current token and registers that.
 */
package com.normevik.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.core.usecases.DoRegisterFCMTokenUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import timber.log.Timber

class FCMConnectorEnableImpl(private val clientConfigurationProvider: ClientConfigurationProvider,
                             private val doRegisterFCMTokenUseCase: DoRegisterFCMTokenUseCase,
                             private val preferenceService: PreferenceService) : NotificationsInterface {

    override suspend fun performFCMToken(token: String?) {
        // A null token is stored as an empty string, so the registration that follows takes the
        // Firebase fetch branch.
        preferenceService.savePreference(PreferenceService.FCM_TOKEN, token ?: "")
        registerFCMToken()
    }


    override suspend fun registerFCMToken() {
        try {
            doRegister()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private suspend fun doRegister() {
        val token = preferenceService.getPreference(PreferenceService.FCM_TOKEN) ?: ""
        if (token.isNotEmpty()) {
            // await suspends the caller until the use case call returns; its outcome is reported
            // only through the two callbacks, which log it.
            CoroutineScope(Dispatchers.IO).async {
                doRegisterFCMTokenUseCase(NotificationRequest(token, clientConfigurationProvider.applicationId),
                        { response ->
                            if (!response.success) {
                                Timber.e("Register FCM token ==> error with message: " + response.message)
                            } else {
                                Timber.e("Register FCM token ==> successfully")
                            }
                        }, { t ->
                    Timber.e("Register FCM token ==> error with message: " + t.message)
                })
            }.await()
        } else {
            // No stored token: fetch one from Firebase and register it
            FirebaseMessaging.getInstance().token.addOnSuccessListener {
                // The fetched token is registered but not written to preferences, so every call
                // without a stored token fetches from Firebase again.
                val result = CoroutineScope(Dispatchers.IO).async {
                    doRegisterFCMTokenUseCase(NotificationRequest(it, clientConfigurationProvider.applicationId),
                            { response ->
                                if (!response.success) {
                                    Timber.e("Register FCM token ==> error with message: " + response.message)
                                } else {
                                    Timber.e("Register FCM token ==> successfully")
                                }
                            }, { t ->
                        Timber.e("Register FCM token ==> error with message: " + t.message)
                    })
                }
                // The success listener cannot suspend, so runBlocking blocks the thread delivering
                // the listener until registration finishes.
                runBlocking { result.await() }
            }.addOnFailureListener {
                // A fetch failure is only logged here; nothing is thrown, so registerFCMToken's
                // catch never sees it.
                Timber.e("Register FCM token ==> error with message: FCM_TOKEN is empty")
            }
        }
    }

}
