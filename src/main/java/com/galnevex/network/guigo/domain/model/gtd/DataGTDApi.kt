package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

/**
 * Data or error body of a self-service reply; only its message is read.
 */
data class DataGTDApi(
    @SerializedName("message")
    val message: String?
)
