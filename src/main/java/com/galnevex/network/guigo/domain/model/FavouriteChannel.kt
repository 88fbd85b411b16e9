/*
 * Maps the JSON keys name and id to channelName and channelId, while externalId keeps its own key.
 */
package com.galnevex.network.guigo.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FavouriteChannel(
    @SerializedName("name")
    var channelName: String,
    @SerializedName("externalId")
    var externalId: String,
    @SerializedName("id")
    var channelId: String,
)
