package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.section.SectionItem
import kotlinx.coroutines.flow.Flow

/**
 * The EPG filters of the menu, stored for six hours.
 */
interface EpgFilterInterface {
    fun getFilter(): Flow<List<EpgFilter>>
    fun saveFilters(filters: List<SectionItem>)
}
