package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.EpgFilter
import kotlinx.coroutines.flow.Flow

/**
 * The filters the menu gives one section, such as EPG or LIVETV, named by its MenuSectionTypes
 * value.
 */
interface FilterRemoteBySectionDataSource {
    suspend fun getFilters(sectionType: String): Flow<List<EpgFilter>>
}
