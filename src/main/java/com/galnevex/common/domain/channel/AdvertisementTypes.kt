/*
 * Maps advertisement placement codes to enum constants for image and video ads at pre, mid and
 * post roll, with UNKNOWN as the fallback.
 */
package com.galnevex.common.domain.channel

enum class AdvertisementTypes(val value: String) {
    PRE_ROLL_IMAGE("pre_roll"),
    MID_ROLL_IMAGE("mid_roll"),
    POST_ROLL_IMAGE("post_roll"),
    PRE_ROLL_VIDEO("pre_roll_v"),
    MID_ROLL_VIDEO("mid_roll_v"),
    POST_ROLL_VIDEO("post_roll_v"),
    UNKNOWN("");

    companion object {
        fun fromName(name: String): AdvertisementTypes {
            // Matches on the code, not the constant name, so "mid_roll_v" gives MID_ROLL_VIDEO and
            // any unmatched code gives UNKNOWN.
            return values().firstOrNull { adt -> adt.value == name } ?: UNKNOWN
        }

        fun hasAdsVideo(value:String): Boolean{
            // Compares raw codes, so "pre_roll_v" is true while "pre_roll" or "PRE_ROLL_VIDEO" is
            // false.
            return value == PRE_ROLL_VIDEO.value || value == MID_ROLL_VIDEO.value || value == POST_ROLL_VIDEO.value
        }
    }
}
