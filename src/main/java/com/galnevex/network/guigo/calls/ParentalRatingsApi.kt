/*
 * Fetches parental ratings as a Response, so non-success statuses arrive as values instead of
 * exceptions.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.ParentalRatingList
import retrofit2.Response
import retrofit2.http.GET

interface ParentalRatingsApi {
    @GET("RTEFacade/GetParentalRatingList")
    suspend fun getParentalRatings(): Response<ParentalRatingList>
}
