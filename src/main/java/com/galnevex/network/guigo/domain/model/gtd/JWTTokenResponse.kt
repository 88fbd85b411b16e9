/*
 * Gson model of a token reply in which every field is nullable, so callers must handle any of them
 * being absent.
 */
package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

data class JWTTokenResponse(
    @SerializedName("token")
    val token: String?,

    @SerializedName("code")
    val code: Int?,

    @SerializedName("message")
    val message: String?
)
