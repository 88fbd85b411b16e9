package com.galnevex.common.domain.channel

/**
 * Narrows a channel list. values holds the ids of the channels to keep, in the order wanted; an
 * empty list keeps every channel. excludesChannelId holds ids to drop.
 */
data class ChannelFilter(
    val values: List<String> = emptyList(),
    val assets: List<String> = emptyList(),
    val excludesChannelId: List<String> = emptyList()
)
