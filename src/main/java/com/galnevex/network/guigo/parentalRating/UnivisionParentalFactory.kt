/*
 * Replaces the parent's rating table with a scheme where codes 1 to 13 step through TP, age levels
 * and LEVEL_X, while 0, 9999 and unknown codes keep the meanings they have in the parent.
 */
package com.galnevex.network.guigo.parentalRating

import com.galnevex.common.domain.settings.ParentalRatingLevels

class UnivisionParentalFactory : GuigoParentalFactory(){
    override fun definePRLevel(level: String): ParentalRatingLevels {
        // Codes here are not ages: "7" yields LEVEL_13 rather than LEVEL_7 as in the parent, and
        // "3" and "4" both yield LEVEL_4; the parent's table is never consulted.
        return when (level) {
            "9999" -> ParentalRatingLevels.LEVEL_BLOCKED
            "0" -> ParentalRatingLevels.NOT_RATED
            "1" -> ParentalRatingLevels.LEVEL_TP
            "2" -> ParentalRatingLevels.LEVEL_3
            "3" -> ParentalRatingLevels.LEVEL_4
            "4" -> ParentalRatingLevels.LEVEL_4
            "5" -> ParentalRatingLevels.LEVEL_8
            "6" -> ParentalRatingLevels.LEVEL_12
            "7" -> ParentalRatingLevels.LEVEL_13
            "8" -> ParentalRatingLevels.LEVEL_14
            "9" -> ParentalRatingLevels.LEVEL_15
            "10" -> ParentalRatingLevels.LEVEL_16
            "11" -> ParentalRatingLevels.LEVEL_17
            "12" -> ParentalRatingLevels.LEVEL_18
            "13" -> ParentalRatingLevels.LEVEL_X
            else -> ParentalRatingLevels.NOT_RATED
        }
    }

}
