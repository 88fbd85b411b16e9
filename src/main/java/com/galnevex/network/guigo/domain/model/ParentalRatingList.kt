/*
 * Wraps the JSON "response" array of parental ratings for Gson parsing.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class ParentalRatingList(
    @SerializedName("response")
    var parentalRatingList: List<ParentalRating>
)
