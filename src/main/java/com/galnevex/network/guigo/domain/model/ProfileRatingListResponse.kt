/*
 * Gson wrapper whose "response" array holds the profile ratings.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class ProfileRatingListResponse(
    @SerializedName("response")
    val response: List<ProfileRating>
)
