/*
 * Stores parental ratings through RatingDao, mapping each one to its database model. Reads pass no
 * time, so the ratings stay until they are replaced.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.network.db.dao.RatingDao
import com.galnevex.network.db.model.RRating.Companion.toDBModel

class ParentalRatingLocalDataSource(
    private val ratingDao: RatingDao
) : ParentalRatingInterface {

    override fun getRatings(): List<ParentalRating> = ratingDao.getRatings().map { it.toDomain() }

    /**
     * Replaces the stored ratings.
     */
    override fun updateRatings(ratings: List<ParentalRating>) {
        ratingDao.deleteAll()
        // Inserted after deleteAll, so ratings no longer sent disappear. An empty list clears them
        // all.
        ratingDao.insertAll(*ratings.map { it.toDBModel() }.toTypedArray())
    }
}
