/*
 * Loads parental ratings from the API and maps each to its domain form. A null body or a null
 * rating list gives an empty list, and a thrown call error is not caught.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.network.cloud.datasource.ParentalRatingsRemoteDataSource
import com.galnevex.network.guigo.calls.ParentalRatingsApi

class ParentalRatingsRemoteDataSourceImpl constructor(
    private val parentalRatingsApi: ParentalRatingsApi,
) : ParentalRatingsRemoteDataSource {

    override suspend fun getRatings(): List<ParentalRating> {
        val response = parentalRatingsApi.getParentalRatings().body()

        return response?.parentalRatingList?.map { it.toDomain() } ?: emptyList()
    }

}
