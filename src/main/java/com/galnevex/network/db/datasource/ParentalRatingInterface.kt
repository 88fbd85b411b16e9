/*
 * Declares reading and wholesale replacing of the stored ParentalRating list.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.rating.ParentalRating

/**
 * The parental ratings last read.
 */
interface ParentalRatingInterface {
    fun getRatings(): List<ParentalRating>
    fun updateRatings(ratings: List<ParentalRating>)
}
