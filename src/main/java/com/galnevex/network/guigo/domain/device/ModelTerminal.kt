/*
 * Gson model for a terminal's model, exposing only its category external id, read-only.
 */
package com.galnevex.network.guigo.domain.device

import com.google.gson.annotations.SerializedName

class ModelTerminal {

    @SerializedName("categoryExternalId")
    private val categoryExternalId: String? = null
    fun getCategoryExternalId(): String? = categoryExternalId

}
