package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.db.dao.EpgFilterDao
import com.galnevex.network.db.model.REpgFilter.Companion.toLocalEpgFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EpgFilterLocalDataSource(
    private val epgFilterDao: EpgFilterDao
) : EpgFilterInterface {

    /**
     * Emits the filters not yet expired at the time of the call, and again on every change.
     */
    override fun getFilter(): Flow<List<EpgFilter>> =
        epgFilterDao.getFilters(DateUtils.getCurrentDateInMillis()).map { filters -> filters.map { it.toDomain() } }

    override fun saveFilters(filters: List<SectionItem>) {
        epgFilterDao.insertAll(*filters.map { it.toLocalEpgFilter() }.toTypedArray())
    }
}
