/*
 * Enumerates the kinds of block element. Each constant carries a string value identical to its own
 * name, so a lookup by value or by name finds the same constant.
 */
package com.galnevex.common.domain.home.menu

enum class BlockElementTypes(val value: String) {
    CAROUSEL("CAROUSEL"),
    BANNER("BANNER"),
    PIP("PIP"),
    LIST("LIST"),
    LIST_LANDED("LIST_LANDED"),
    TAG("TAG"),
    TAG_STATIC("TAG_STATIC"),
    TAG_KIDS("TAG_KIDS"),
    APPS_AND_GAMES("APPS_AND_GAMES"),
    PROFILES_SELECTOR_BACKGROUND_IMAGES("PROFILES_SELECTOR_BACKGROUND_IMAGES"),

    SUBSCRIPTION("SUBSCRIPTION"),
    FILTER("FILTER"),
    SETTING("SETTING"),
    APPS("APPS"),
    PROMO("PROMO"),
    SECTION("SECTION");
}
