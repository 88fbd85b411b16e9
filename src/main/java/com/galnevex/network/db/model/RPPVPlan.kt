package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.common.domain.subscription.PayPerViewStatus

@Entity(tableName = "ppv_plan")
data class RPPVPlan(
    @PrimaryKey val id: String,
    val externalId: String,
    val price: Double,
    val description: String?,
    val name: String,
    val status: String
) {
    companion object {
        fun PayPerViewPlan.toDBModel() = RPPVPlan(id, externalId, price, description, name, status.name)
    }

    /**
     * valueOf throws if the stored status text matches no PayPerViewStatus constant.
     */
    fun toDomain() = PayPerViewPlan(id, externalId, price, description, name, PayPerViewStatus.valueOf(status))
}
