/*
 * Maps one profile's rating of a content item from JSON to the domain ContentRating.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.channel.ContentRating

class ProfileRating(
    @SerializedName("name")
    val name: String,
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("externalContentId")
    val externalContentId: String,
    @SerializedName("ratingTime")
    val ratingTime: Long? = 0,
    @SerializedName("externalProfileId")
    val externalProfileId: Long
) {
    /**
     * Keeps only the content id, name and rating; ratingTime and externalProfileId are dropped.
     */
    fun toDomain(): ContentRating {
        return ContentRating(externalContentId, name, rating)
    }
}
