package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.section.SectionItem

/**
 * An element of the home carousel, kept whole; position is its place in the carousel.
 */
@Entity(tableName = "carousel_elements")
data class RCarouselElement(
    @PrimaryKey val id: String,
    val position: Int,
    val element: SectionItem,
    override val expiresIn: Long = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE)
) : Expirable(expiresIn) {
    companion object {
        // One hour, in minutes
        const val TIME_TO_LIVE = 60L
    }
}
