package com.galnevex.common.domain.settings

/**
 * value is the minimum age of the level, so levels compare by value: content is allowed when its
 * value is not above the user's. NOT_RATED is 0 and TP (all audiences) 1; X ranks above 21, and
 * LEVEL_BLOCKED is the server's 9999, above every level.
 */
enum class ParentalRatingLevels(val value: Int) {
    NOT_RATED(0),
    LEVEL_TP(1),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_7(7),
    LEVEL_8(8),
    LEVEL_10(10),
    LEVEL_12(12),
    LEVEL_13(13),
    LEVEL_14(14),
    LEVEL_15(15),
    LEVEL_16(16),
    LEVEL_17(17),
    LEVEL_18(18),
    LEVEL_21(21),
    LEVEL_X(99),
    LEVEL_BLOCKED(9999)
}
