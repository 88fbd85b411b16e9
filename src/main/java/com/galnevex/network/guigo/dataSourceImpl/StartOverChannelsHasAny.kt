/*
 * Reports whether the start-over channel list holds at least one entry.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.AssetLive

internal fun hasAnyStartOverChannel(startOverChannels: List<AssetLive>) =
    startOverChannels.isNotEmpty()
