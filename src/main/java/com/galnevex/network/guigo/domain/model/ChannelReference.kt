/*
 * Gson model for one subscribed channel, read from the JSON "externalChannelId" field.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class ChannelReference(
    @SerializedName("externalChannelId") var channelId: String
) {
    /**
     * Converts to the common domain type, passing channelId as its only argument.
     */
    fun toDomain(): com.galnevex.common.domain.channel.ChannelReference {
        return com.galnevex.common.domain.channel.ChannelReference(channelId)
    }
}
