package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A name/value pair of an availability, such as "label1".
 */
data class AvailabilityProperties(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
