/*
 * Gson-mapped reply to a trial deletion, carrying a message and numeric code.
 */
package com.galnevex.common.domain.trial

import com.google.gson.annotations.SerializedName

data class DeleteTrialResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: Int
)
