/*
 * Room queries over stored parental ratings: reading them all or deleting them all.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RRating

@Dao
interface RatingDao : BaseDao<RRating> {
    @Query("SELECT * FROM rating")
    fun getRatings(): List<RRating>

    @Query("DELETE FROM rating")
    fun deleteAll()
}
