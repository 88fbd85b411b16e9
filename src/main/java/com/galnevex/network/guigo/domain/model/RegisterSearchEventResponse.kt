/*
 * Parsed result of registering a search event; success means status equals "SUCCESS".
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class RegisterSearchEventResponse(
    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: String
) {

    /**
     * Same exact, case-sensitive check as isSuccessfully.
     */
    fun isSuccess(): Boolean = status == "SUCCESS"

    val isSuccessfully: Boolean get() = status == "SUCCESS"
}
