/*
 * Serves EPG filters from the local store when it holds any, and from the remote filter source
 * otherwise.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.network.cloud.datasource.ILiveFilterRemoteDataSource
import com.galnevex.network.cloud.repository.IAssetFilterRepository
import com.galnevex.network.db.datasource.EpgFilterInterface
import com.galnevex.network.db.flowFlatMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf

class AssetFilterRepositoryImpl(
    private val epgFilterLocalDataSource: EpgFilterInterface,
    private val liveFilterRemoteDataSource: ILiveFilterRemoteDataSource
) : IAssetFilterRepository {

    override fun getEpgFilters(): Flow<List<EpgFilter>> {
        // Each local emission is mapped to an inner flow, and flattenConcat collects those inner
        // flows one at a time in order. Filters fetched remotely are not written back to the local
        // store here.
        return epgFilterLocalDataSource.getFilter().flowFlatMap { storedFilters ->
            if (storedFilters.isNotEmpty()) {
                flowOf(storedFilters)
            } else {
                liveFilterRemoteDataSource.getFilters()
            }
        }.flattenConcat()
    }
}
