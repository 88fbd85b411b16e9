package com.galnevex.network.guigo.domain.device

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.device.DeviceItem

import java.text.SimpleDateFormat
import java.util.Date

class DeviceItemClient {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("model")
    val model: ModelTerminal? = null

    @SerializedName("registrationDate")
    val registeredDate: Long? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("serialNumber")
    val serialNumber: String? = null

    // Registration date formatted as an ISO-8601 timestamp
    val registeredDate_2: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date(registeredDate!!))

    /**
     * Null id, category and serial become empty strings while name stays nullable;
     * registeredDate.toString() gives the millisecond value as text, or "null" when the date is
     * absent.
     */
    fun toDomain(): DeviceItem {
        return DeviceItem(id.orEmpty(), name, registeredDate.toString(), model?.getCategoryExternalId().orEmpty(), serialNumber.orEmpty())
    }

}
