/*
 * Gson wrapper for subscribed-channel references under the JSON "response" key.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class ChannelSubscribedResponse(
    @SerializedName("response") val response: List<ChannelReference>
)
