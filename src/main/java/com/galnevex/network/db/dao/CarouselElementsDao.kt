/*
 * Room queries over cached carousel elements, read in position order while expiresIn is at or
 * after the given time.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RCarouselElement

@Dao
interface CarouselElementsDao : BaseDao<RCarouselElement> {
    @Query("SELECT * FROM carousel_elements WHERE expiresIn >= :expiresIn ORDER BY position")
    fun getCarouselElements(expiresIn: Long): List<RCarouselElement>

    @Query("DELETE FROM carousel_elements")
    fun deleteAll()
}
