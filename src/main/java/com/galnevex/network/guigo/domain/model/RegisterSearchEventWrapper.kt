/*
 * Top-level envelope of the search-event reply; either part is null when absent from the JSON.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class RegisterSearchEventWrapper(
    @SerializedName("metadata")
    val metadata: Metadata? = null,

    @SerializedName("response")
    val response: RegisterSearchEventResponse? = null
)
