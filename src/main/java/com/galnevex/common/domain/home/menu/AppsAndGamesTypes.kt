package com.galnevex.common.domain.home.menu

/**
 * External ids of the apps-and-games blocks; every value string equals its constant's name.
 */
enum class AppsAndGamesTypes(val value: String) {
    MY_APPS("MY_APPS"),
    GOOGLE_APPS("GOOGLE_APPS"),
    UNIVISION_APPS("UNIVISION_APPS")
}
