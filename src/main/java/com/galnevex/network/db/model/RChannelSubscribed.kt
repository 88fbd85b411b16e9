/*
 * Stores each subscribed channel as one Room row keyed by its id, converting back to a
 * ChannelReference.
 */
package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.channel.ChannelReference

@Entity(tableName = "channels_subscribed")
data class RChannelSubscribed(
    @PrimaryKey var channelId: String
) {
    fun toDomain() = ChannelReference(channelId)
}
