/*
 * Gson model holding a single integer read from the "code" key.
 */
package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

data class MetaGTDApi(
    @SerializedName("code")
    val code: Int
)
