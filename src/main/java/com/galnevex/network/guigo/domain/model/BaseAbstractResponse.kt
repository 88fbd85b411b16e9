/*
 * Generic wrapper for a JSON body whose payload of type T sits under a "response" key.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BaseAbstractResponse<T>(
    @SerializedName("response")
    val response: T,
)
