/*
 * Gson envelope for API replies, holding an integer meta value, a nullable payload of type T, and
 * nullable error details read from either the "errors" or "error" key.
 */
package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

data class BaseResponseGTDApi<T>(
    @SerializedName("meta")
    val meta: Int,

    @SerializedName("data")
    val data: T?,

    @SerializedName("errors")
    val errors: DataGTDApi?,

    @SerializedName("error")
    val error: DataGTDApi?
)
