/*
 * Maps rating codes that arrive as strings to ParentalRatingLevels, and is open so a subclass can
 * supply a different table.
 */
package com.galnevex.network.guigo.parentalRating

import com.galnevex.common.domain.ParentalFactory
import com.galnevex.common.domain.settings.ParentalRatingLevels

open class GuigoParentalFactory : ParentalFactory {

    override fun definePRLevel(level: String): ParentalRatingLevels {
        // Matching is exact string equality, so "07", " 7" or an empty code fall to else and
        // become NOT_RATED, the same as "0".
        return when (level) {
            "0" -> ParentalRatingLevels.NOT_RATED
            "1" -> ParentalRatingLevels.LEVEL_TP
            "7" -> ParentalRatingLevels.LEVEL_7
            "10" -> ParentalRatingLevels.LEVEL_10
            "12" -> ParentalRatingLevels.LEVEL_12
            "14" -> ParentalRatingLevels.LEVEL_14
            "16" -> ParentalRatingLevels.LEVEL_16
            "18" -> ParentalRatingLevels.LEVEL_18
            "9999" -> ParentalRatingLevels.LEVEL_BLOCKED
            else -> ParentalRatingLevels.NOT_RATED
        }
    }

}
