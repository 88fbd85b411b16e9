package com.galnevex.network.guigo.domain.asset

/**
 * Code values are matched as literals in valToString and must stay equal to these constants.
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
     * Null, 0 and any unlisted value, for example 13, all map to "NR". PG labels gain a space, so
     * 10 becomes "PG 10".
     */
    fun valToString(value: Int?): String {
        return when (value) {
            1 -> {
                "L"
            }
            10 -> {
                "PG 10"
            }
            12 -> {
                "PG 12"
            }
            14 -> {
                "PG 14"
            }
            16 -> {
                "PG 16"
            }
            18 -> {
                "PG 18"
            }
            9999 -> {
                "Block"
            }
            0 -> {
                "NR"
            }
            else -> {
                "NR"
            }
        }
    }
}
