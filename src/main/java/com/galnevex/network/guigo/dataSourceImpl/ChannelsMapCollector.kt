/*
 * Wraps a flow collector so that each emitted value is forwarded as a paginable list of assets.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelsMapCollector<T>(private val collector: FlowCollector<PaginableList<IAsset>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // At runtime the cast checks only that the value is a List, not the type of its elements.
        collector.emit(PaginableList.toPaginableList(value as List<IAsset>, false))
    }
}
