/*
 * Room queries over cached categories of a menu section. Both reads filter the same way: one
 * returns a Flow that Room re-emits on table changes, the other returns the list at once.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RCategory
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao : BaseDao<RCategory> {
    @Query("SELECT * FROM categories where expiresIn >= :expiresIn and menuSectionType = :menuSectionType")
    fun getCategories(expiresIn: Long, menuSectionType: String): Flow<List<RCategory>>

    @Query("SELECT * FROM categories where expiresIn >= :expiresIn and menuSectionType = :menuSectionType")
    fun getCategoriesFactory(expiresIn: Long, menuSectionType: String): List<RCategory>

    @Query("DELETE FROM categories")
    fun deleteAll()
}
