/*
 * Wraps another flow collector and passes each emitted playable item straight to it, with no
 * behavior of its own.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.player.PlayableItem
import kotlinx.coroutines.flow.FlowCollector

internal class VodLicenseCollector(
    private val collector: FlowCollector<PlayableItem>
) : FlowCollector<PlayableItem> {
    override suspend fun emit(value: PlayableItem) {
        collector.emit(value)
    }
}
