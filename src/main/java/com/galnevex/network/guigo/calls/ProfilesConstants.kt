/*
 * Holds two colon-terminated prefixes named for a profile pin and a parental rating.
 */
package com.galnevex.network.guigo.calls

object ProfilesConstants {

    const val PIN_PROPERTY = "profile_pin:"
    const val PARENTAL_RATING_PROPERTY = "parental_rating:"

}
