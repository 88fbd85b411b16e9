/*
 * Wraps the Gson-parsed "response" array of Favourite entries from a reply.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class FavouriteListResponse(
    @SerializedName("response")
    val response: List<Favourite>

)
