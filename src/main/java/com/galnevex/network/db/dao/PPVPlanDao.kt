/*
 * Room queries over the stored pay-per-view plans: reading them all or deleting them all.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RPPVPlan

@Dao
interface PPVPlanDao : BaseDao<RPPVPlan> {
    @Query("SELECT * FROM ppv_plan")
    fun getPPVPlans(): List<RPPVPlan>

    @Query("DELETE FROM ppv_plan")
    fun deleteAll()
}
