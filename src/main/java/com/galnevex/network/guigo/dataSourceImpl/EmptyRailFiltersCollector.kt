/*
 * Emits a single empty category list, signalling that the rail has no filters.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.home.categories.Category
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Category>>.emitEmptyRailFilters() {
    emit(emptyList<Category>())
}
