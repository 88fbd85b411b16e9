/*
 * Maps block elements to categories and emits them as one list. A null list emits nothing, while
 * an empty list emits an empty one.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.categories.Category
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Category>>.emitRailFilters(
        filters: List<BlockElement>?
) {
    filters?.run {
        emit(map { it.toCategory() })
    }
}
