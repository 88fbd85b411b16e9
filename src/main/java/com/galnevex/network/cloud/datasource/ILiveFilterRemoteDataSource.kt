/*
 * Declares one call that emits the list of EpgFilter values.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.EpgFilter
import kotlinx.coroutines.flow.Flow

interface ILiveFilterRemoteDataSource {
    suspend fun getFilters(): Flow<List<EpgFilter>>
}
