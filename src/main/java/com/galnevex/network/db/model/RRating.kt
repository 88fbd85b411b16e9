/*
 * Maps a parental rating between its domain form and a Room row in the "rating" table. Its level
 * and type enums are stored as their raw values and resolved back to constants on read.
 */
package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.common.domain.settings.ParentalRatingTypeValues

@Entity(tableName = "rating")
data class RRating(
    @PrimaryKey var id: String,
    var name: String,
    var level: Int,
    var type: String,
) {
    /**
     * Room is told to ignore this no-argument constructor, so it builds rows through the primary
     * constructor instead.
     */
    @Ignore
    constructor() : this("", "", 0, "")

    companion object {

        // This extension is declared in the companion, so callers need it in scope through
        // RRating's companion.
        fun ParentalRating.toDBModel() = RRating(
            id = id,
            name = name,
            level = level.value,
            type = type.value,
        )
    }

    /**
     * Each stored raw value is resolved to the first enum constant with an equal value. A value
     * matching no constant makes first throw NoSuchElementException; for example, level 7 throws
     * when no level has value 7.
     */
    fun toDomain() = ParentalRating(
        level = ParentalRatingLevels.values().first { it.value == level },
        name = name,
        id = id,
        type = ParentalRatingTypeValues.values().first { it.value == type },
    )
}
