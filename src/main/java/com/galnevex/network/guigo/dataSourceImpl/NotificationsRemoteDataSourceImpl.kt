/*
 * Registers a push token with the notifications API, sending the request's token and app id
 * together with the stored current-device preference, and reduces every outcome to a
 * SimpleResponse.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.NotificationsRemoteDataSource
import com.galnevex.network.guigo.calls.NotificationsApi

class NotificationsRemoteDataSourceImpl(
    private val preferenceService: PreferenceService,
    private val notificationsApi: NotificationsApi
) : NotificationsRemoteDataSource {

    override suspend fun registerFCMToken(params: NotificationRequest): SimpleResponse {
        return try {
            // A missing device preference is sent as an empty string, and a present one is
            // uppercased.
            val response = notificationsApi.registerFCMToken(
                params.token,
                preferenceService.getPreference(PreferenceService.CURRENT_DEVICE)?.uppercase() ?: "",
                params.appId
            )

            // A failure while reading the result yields SimpleResponse(false) with no message, as
            // does a failure of the call itself.
            try {
                val result = response.response

                // Success means the result carried a non-null, non-empty id, and the server's
                // message is passed along in both cases.
                SimpleResponse(!result.id.isNullOrEmpty(), result.message)
            } catch (e: Exception) {
                SimpleResponse(false)
            }
        } catch (exception: Exception) {
            SimpleResponse(false)
        }
    }
}
