/*
 * Fetches the list of parental ratings from the ratings repository, with no parameter, and returns
 * that flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ParentalRatingsRepository
import kotlinx.coroutines.flow.Flow

class GetParentalRatingUseCase(
    private val parentalRatingsRepository: ParentalRatingsRepository
) : FlowUseCase<List<ParentalRating>, Unit>() {

    /**
     * No filtering or sorting happens here, so the order is the repository's.
     */
    override suspend fun execute(params: Unit): Flow<List<ParentalRating>> =
        parentalRatingsRepository.getRatings()
}
