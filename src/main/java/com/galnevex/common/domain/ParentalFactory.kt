package com.galnevex.common.domain

import com.galnevex.common.domain.settings.ParentalRatingLevels

/**
 * Maps a client's parental rating code to a level.
 */
interface ParentalFactory {
    fun definePRLevel(value: String): ParentalRatingLevels
}
