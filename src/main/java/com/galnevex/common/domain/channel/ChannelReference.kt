package com.galnevex.common.domain.channel

/**
 * A channel the household is subscribed to, by its external id.
 */
data class ChannelReference(
    val channelId: String
)
