/*
 * Enumerates menu section kinds, each paired with a string value. Code that matches incoming
 * strings must compare against value rather than the constant name.
 */
package com.galnevex.common.domain.home.menu

enum class MenuSectionTypes(val value: String) {
    HOME("HOME"),
    EPG("EPG"),
    SETTINGS("SETTINGS"),
    CAROUSEL("CAROUSEL"),
    LIST("LIST"),
    PROMO("PROMO"),
    MYTV("MYTV"),
    VOD("VOD"),
    SVOD("SVOD"),
    PROFILE("PROFILE"),
    PROFILES_SELECTOR_BACKGROUND_IMAGES("PROFILES_SELECTOR_BACKGROUND_IMAGES"),
    /**
     * This is the one constant whose value differs from its name, because the value is "LIVETV"
     * with no underscore.
     */
    LIVE_TV("LIVETV"),
    TVOD("TVOD"),
    APPS_AND_GAMES("APPS_AND_GAMES"),
    SEARCH("SEARCH"),
    ADULT_CONTENT("ADULT_CONTENT"),
    SUBSCRIPTIONS("SUBSCRIPTIONS"),
    NOTIFICATIONS("NOTIFICATIONS"),
    SYSTEM("SYSTEM"),
    SUBSCRIPTIONS_PACKAGES("SUBSCRIPTIONS_PACKAGES"),
    VOD_CARDS_PACKAGES("VOD_CARDS_PACKAGES"), PACKAGES_CATALOG("PACKAGES_CATALOG"),
    LOGO("LOGO"),
    BOX("BOX"),
}
