/*
 * Carries one Gson-parsed parental rating and converts it into the common domain rating.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.settings.ParentalRatingTypeValues

data class ParentalRating(

    @SerializedName("level")
    var level: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("id")
    var id: String
) {
    /**
     * Level "18" gives DEFAULT, "9999" gives BLOCKED, and any other string, e.g. "12", gives
     * NORMAL; the raw level also goes through definePRLevel and is passed unchanged as the third
     * argument.
     */
    fun toDomain(): com.galnevex.common.domain.rating.ParentalRating {
        return com.galnevex.common.domain.rating.ParentalRating(
            ParentalFactoryObject.parentalFactoryCreator.definePRLevel(level), name, level,
            when (level) {
                "18" -> ParentalRatingTypeValues.DEFAULT
                "9999" -> ParentalRatingTypeValues.BLOCKED
                else -> ParentalRatingTypeValues.NORMAL
            }
        )
    }
}
