/*
 * Serves parental ratings from the local store and fills it from the remote source only when it
 * holds none; each collection emits one list.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.network.cloud.datasource.ParentalRatingsRemoteDataSource
import com.galnevex.network.cloud.repository.ParentalRatingsRepository
import com.galnevex.network.db.datasource.ParentalRatingInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ParentalRatingsRepositoryImpl(
    private val local: ParentalRatingInterface,
    private val remote: ParentalRatingsRemoteDataSource
) : ParentalRatingsRepository {

    /**
     * The stored ratings, or else the remote ones, which are then stored.
     */
    override suspend fun getRatings(): Flow<List<ParentalRating>> = flow {
        // ifEmpty runs the remote call only when needed: with 3 stored ratings no request is made,
        // and with 0 the fetched list is stored and then emitted.
        emit(local.getRatings().ifEmpty { remote.getRatings().also { local.updateRatings(it) } })
    }
}
