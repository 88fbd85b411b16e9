/*
 * Room queries over cached menu elements, read in position order and only while expiresIn is at or
 * after the given time.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RMenuElement

@Dao
interface MenuElementsDao : BaseDao<RMenuElement> {
    @Query("SELECT * FROM menu_elements WHERE expiresIn >= :expiresIn ORDER BY position")
    fun getMenuElements(expiresIn: Long): List<RMenuElement>

    @Query("DELETE FROM menu_elements")
    fun deleteAll()
}
