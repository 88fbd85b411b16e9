package com.galnevex.network.guigo.domain.model.guigo

import com.google.gson.annotations.SerializedName

/**
 * Reply of the gateway's password recovery form.
 */
data class RecoveryPasswordResponse(
    @SerializedName("success")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("statusCode")
    val statusCode: Int
)
