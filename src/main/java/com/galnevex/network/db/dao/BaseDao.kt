package com.galnevex.network.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Writes shared by every DAO. A row whose key is already stored replaces it, on insert and on
 * update alike.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg obj: T)

    @Delete
    fun delete(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(obj: T)
}
