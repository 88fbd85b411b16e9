package com.normevik.notifications

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.core.usecases.DoRegisterFCMTokenUseCase
import timber.log.Timber

/**
 * Push notifications turned off: a new FCM token is kept, but nothing is registered with the
 * backend, so no notification is sent to this device. It takes the enabled connector's
 * dependencies, so either module can be loaded.
 */
class FCMConnectorDisabledImpl(clientConfigurationProvider: ClientConfigurationProvider,
                               doRegisterFCMTokenUseCase: DoRegisterFCMTokenUseCase,
                               private val preferenceService: PreferenceService) : NotificationsInterface {

    override suspend fun performFCMToken(token: String?) {
        token?.let { preferenceService.savePreference(PreferenceService.FCM_TOKEN, it) }
    }

    override suspend fun registerFCMToken() {
        Timber.d("Register FCM token ==> notifications are disabled")
    }
}
