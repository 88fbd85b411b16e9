/*
 * Gson wrapper that maps the "response" key to a list of VodGift entries.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.network.guigo.domain.asset.VodGift

class VodGiftResponse(
    @SerializedName("response")
    val response: List<VodGift>,
)
