/*
 * Mutable rating record that pairs a rating level and type with a name and an id.
 */
package com.galnevex.common.domain.rating

import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.common.domain.settings.ParentalRatingTypeValues

class ParentalRating(
    var level: ParentalRatingLevels,
    var name: String,
    var id: String,
    var type: ParentalRatingTypeValues
) {
    /**
     * Defaults to the NOT_RATED level, the NORMAL type and an empty name and id.
     */
    constructor() : this(ParentalRatingLevels.NOT_RATED, "", "", ParentalRatingTypeValues.NORMAL)
}
