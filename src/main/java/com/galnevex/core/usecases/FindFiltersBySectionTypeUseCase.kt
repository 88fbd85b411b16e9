/*
 * Fetches every filter of a section by passing the section type string to the filter data source;
 * the list comes back unfiltered, while FindFilterBySectionTypeUseCase picks one by id.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.FilterRemoteBySectionDataSource
import kotlinx.coroutines.flow.Flow

/**
 * The filters of a section, named by its MenuSectionTypes value.
 */
class FindFiltersBySectionTypeUseCase(
    private val filterRemoteBySectionDataSource: FilterRemoteBySectionDataSource
) : FlowUseCase<List<EpgFilter>, String>() {

    override suspend fun execute(params: String): Flow<List<EpgFilter>> =
        filterRemoteBySectionDataSource.getFilters(params)
}
