package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.section.Section

/**
 * A section of the menu, kept whole with its items; position is its place in the menu.
 */
@Entity(tableName = "menu_elements")
data class RMenuElement(
    @PrimaryKey val id: String,
    val position: Int,
    val section: Section,
    override val expiresIn: Long = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE)
) : Expirable(expiresIn) {
    companion object {
        // One day, in minutes
        const val TIME_TO_LIVE = 24L * 60L
    }
}
