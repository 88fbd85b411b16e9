package com.galnevex.common.domain

/**
 * How a client writes titles: as they come, in capitals, in small letters, or with each word
 * capitalised.
 */
enum class TextStyle {
    NONE,
    UPPERCASE,
    LOWERCASE,
    CAPITALIZE
}
