/*
 * True when a live-asset rail holds at least one item.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.AssetLive

internal fun isNotEmptyRail(it: List<AssetLive>) = it.isNotEmpty()
