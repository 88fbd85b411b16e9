/*
 * Base for responses whose JSON "response" field holds a list of items.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

abstract class ListBaseResponse<T>(
    @SerializedName("response") val response: List<T>,
)
