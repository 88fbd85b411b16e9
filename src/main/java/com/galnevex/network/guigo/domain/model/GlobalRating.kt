/*
 * Holds the average rating and raters count for the item with this id.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class GlobalRating (

    @SerializedName("id")
    val id: String,

    @SerializedName("rating")
    val rating: Float = 0f,

    @SerializedName("ratersCount")
    val ratersCount: Int = 0
)
