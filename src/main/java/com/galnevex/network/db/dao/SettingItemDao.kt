/*
 * Room queries over the items of one setting, picked by settingId, as a Flow.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RSettingItem
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingItemDao : BaseDao<RSettingItem> {
    @Query("SELECT * FROM setting_item where settingId = :id")
    fun getSettingItems(id: String): Flow<List<RSettingItem>>
}
