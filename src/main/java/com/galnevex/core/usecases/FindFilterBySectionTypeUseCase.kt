/*
 * Looks up one filter of a section: it fetches the section's filters and, for each list the data
 * source emits, picks the first whose id equals externalId.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.FilterRemoteBySectionDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The filter of a section (sectionType) whose id is externalId; null when the section has none.
 */
class FindFilterBySectionTypeUseCase(
    private val filterRemoteBySectionDataSource: FilterRemoteBySectionDataSource
) : FlowUseCase<EpgFilter?, FindFilterBySectionTypeRequest>() {

    /**
     * For ids a, b, b and externalId b, the first b is emitted; when nothing matches, null is
     * emitted rather than skipped.
     */
    override suspend fun execute(params: FindFilterBySectionTypeRequest): Flow<EpgFilter?> =
        filterRemoteBySectionDataSource.getFilters(params.sectionType)
            .map { filters -> filters.firstOrNull { it.id == params.externalId } }
}

data class FindFilterBySectionTypeRequest(val sectionType: String, val externalId: String)
