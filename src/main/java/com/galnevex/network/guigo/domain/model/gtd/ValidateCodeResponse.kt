/*
 * Gson model of a code-validation reply carrying a message and a transaction identifier.
 */
package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

data class ValidateCodeResponse(
    @SerializedName("message")
    val message: String,

    @SerializedName("transactionId")
    val transactionId: String
)
