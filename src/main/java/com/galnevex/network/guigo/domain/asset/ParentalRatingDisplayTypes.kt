/*
 * Maps numeric parental rating codes to display labels through named constants and one lookup
 * function, so callers can pass a raw code and get a label.
 */
package com.galnevex.network.guigo.domain.asset

/**
 * valToString matches the code values through these constants.
 */
object ParentalRatingDisplayTypes {
    const val RATING_NR = 0        //NO_RATING
    const val RATING_L = 1         //L
    const val RATING_10 = 10       //PG10
    const val RATING_12 = 12       //PG12
    const val RATING_14 = 14       //PG14
    const val RATING_16 = 16       //PG16
    const val RATING_18 = 18       //PG18
    const val BLOCK = 9999         //BLOCK

    /**
     * Matches the code exactly against the constants. A null, 0 or any unlisted value such as 11
     * falls through to "NR", and 9999 gives "Block".
     */
    fun valToString(value: Int?): String {
        return when (value) {
            RATING_L -> {
                "L"
            }
            RATING_10 -> {
                "PG 10"
            }
            RATING_12 -> {
                "PG 12"
            }
            RATING_14 -> {
                "PG 14"
            }
            RATING_16 -> {
                "PG 16"
            }
            RATING_18 -> {
                "PG 18"
            }
            BLOCK -> {
                "Block"
            }
            RATING_NR -> {
                "NR"
            }
            else -> {
                "NR"
            }
        }
    }
}
