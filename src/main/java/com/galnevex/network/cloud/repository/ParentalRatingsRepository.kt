/*
 * Declares the Flow-based read of the parental rating list.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.rating.ParentalRating
import kotlinx.coroutines.flow.Flow

interface ParentalRatingsRepository {
    suspend fun getRatings(): Flow<List<ParentalRating>>
}
