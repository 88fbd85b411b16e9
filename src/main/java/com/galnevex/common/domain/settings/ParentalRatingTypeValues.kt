package com.galnevex.common.domain.settings

/**
 * Every value string equals its constant's name; the value is what the database stores.
 */
enum class ParentalRatingTypeValues(val value: String) {
    DEFAULT("DEFAULT"),
    NORMAL("NORMAL"),
    BLOCKED("BLOCKED")
}
