/*
 * Manages terminal devices through four Retrofit Call methods that the caller must execute or
 * enqueue. setDevice and updateDevice send to a caller-supplied URL and identify the device by
 * serial number. getDevices lists terminals, and deleteDevice unregisters one.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.device.GetTerminalResponse
import com.galnevex.network.guigo.domain.device.UnregisterTerminalResponse
import com.galnevex.network.guigo.domain.model.BaseResponseApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface DevicesApi {

    /**
     * A null mac_address or smart_card_id is left out of the query, so only the identifiers the
     * caller actually supplies are sent.
     */
    @GET
    fun setDevice(
        @Url baseUrl: String,
        @retrofit2.http.Query("model_external_id") modelExternalId: String,
        @retrofit2.http.Query("serial_number") serialNumber: String,
        @retrofit2.http.Query("name") name: String,
        @retrofit2.http.Query("mac_address") macAddress: String? = null,
        @retrofit2.http.Query("smart_card_id") smartCard: String? = null
    ): Call<BaseResponseApi>

    @GET("RTEFacade/GetTerminalList")
    fun getDevices(): Call<GetTerminalResponse>

    /**
     * Although this is a POST, the serial number travels in the query string and no request body
     * is declared.
     */
    @POST("RTEFacade/UnregisterTerminal")
    fun deleteDevice(@retrofit2.http.Query("serial_number") device: String): Call<UnregisterTerminalResponse>

    @GET
    fun updateDevice(
        @Url baseUrl: String, @retrofit2.http.Query(
            value = "serial_number"
        ) serialNumber: String, @retrofit2.http.Query(value = "name") name: String
    ): Call<BaseResponseApi>
}
