/*
 * Holds the Gson-parsed "response" array of FavouriteChannel entries from a reply.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class FavouriteChannelsListResponse(
    @SerializedName("response")
    var response: List<FavouriteChannel>

)
