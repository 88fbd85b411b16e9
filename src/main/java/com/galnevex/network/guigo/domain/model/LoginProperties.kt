package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A key/value pair of a login reply, passed on in the domain Login's properties.
 */
data class LoginProperties(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
