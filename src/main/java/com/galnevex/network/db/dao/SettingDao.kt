/*
 * Room queries over settings, alone or together with their items through the RSettingSettingItem
 * relation.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galnevex.network.db.model.RSetting
import com.galnevex.network.db.model.RSettingSettingItem
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingDao : BaseDao<RSetting> {
    @Query("SELECT * FROM setting")
    fun getSettings(): Flow<List<RSetting>>

    @Transaction
    @Query("SELECT * FROM setting Where (profile= :profile OR profile = 2) AND expiresIn >= :expiresIn")
    fun getSettingsAndItems(profile: Int, expiresIn: Long): Flow<List<RSettingSettingItem>>

    /**
     * Returns null when no setting has that name.
     */
    @Query("SELECT * FROM setting Where name= :nameSetting")
    fun getSettingItemsBySettingName(nameSetting: String): RSettingSettingItem?
}
