package com.galnevex.common.domain.home.menu

/**
 * Values of the "type" extrafield of a CMS page, compared as exact lowercase strings.
 */
enum class ExtraFieldTypes(val value: String) {
    CAROUSEL("carousel"),
    BANNER("banner"),
    CATEGORIES("categories"),
    VOD_VERTICAL("vod_vertical"),
    VOD_HORIZONTAL("vod_horizontal"),
    APPS_AND_GAMES("apps_and_games")
}
