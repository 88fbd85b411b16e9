package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.channel.AssetLive

/**
 * A channel of the channel list, kept whole; position is its place in the list and dial its number.
 */
@Entity(tableName = "channel")
data class RChannel(
    @PrimaryKey val id: String,
    val position: Int,
    val dial: Int,
    val channel: AssetLive
)
