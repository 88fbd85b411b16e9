/*
 * Registers a push token with the backend, sending it with the device serial number and an app id,
 * and returns the server's wrapped result.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.notifications.NotificationResult
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApi {
    @GET("RTEFacade/RegisterExternalToken")
    suspend fun registerFCMToken(
        @Query("gcm_reg_id") token: String,
        @Query("from_serial_number") serialNumber: String,
        @Query("gcm_app_id") appId: String,
    ): BaseAbstractResponse<NotificationResult>
}
