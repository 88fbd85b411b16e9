/*
 * Fetches all parental ratings; ParentalRatingsRepositoryImpl stores them when none are stored.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.rating.ParentalRating

interface ParentalRatingsRemoteDataSource {
    suspend fun getRatings(): List<ParentalRating>
}
