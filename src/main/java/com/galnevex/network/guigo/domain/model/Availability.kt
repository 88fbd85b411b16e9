/*
 * Gson-parsed availability of one video on a service, with its categories, a Long start and end
 * time and optional properties.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class Availability(
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("videoId")
    val videoId: String,
    @SerializedName("AvailabilityProperties")
    val availabilityProperties: List<AvailabilityProperties>?,
)
