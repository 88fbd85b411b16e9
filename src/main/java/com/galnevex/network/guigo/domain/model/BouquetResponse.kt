/*
 * Gson wrapper holding the bouquet list under the JSON "response" key.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BouquetResponse(
    @SerializedName("response") var response: List<Bouquet>
)
