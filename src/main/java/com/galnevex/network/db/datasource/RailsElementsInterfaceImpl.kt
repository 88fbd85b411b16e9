package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.network.db.dao.RailsDao
import com.galnevex.network.db.model.RRailModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RailsElementsInterfaceImpl(
    private val railsDao: RailsDao
) : RailsElementsInterface {

    /**
     * Emits the response stored for the url, or null once its time to live is over, and again on
     * every change.
     */
    override fun getAssetResponseByUrl(url: String): Flow<AssetResponse?> =
        railsDao.getRail(url, DateUtils.getCurrentDateInMillis()).map { it?.response }

    override fun addElement(url: String, response: AssetResponse) {
        railsDao.insert(RRailModel(url, response))
    }

    override fun removeAll() {
        railsDao.deleteAll()
    }
}
