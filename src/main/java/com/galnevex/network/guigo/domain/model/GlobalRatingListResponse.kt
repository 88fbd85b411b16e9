/*
 * Wraps the Gson-parsed "response" array of GlobalRating entries from a reply.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class GlobalRatingListResponse(

    @SerializedName("response")
    val response: List<GlobalRating>
)
