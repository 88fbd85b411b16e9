package com.galnevex.common.domain.navigation

/**
 * Where an internal deep link leads: the info page, the player, or nowhere known.
 */
enum class SectionLinkTypes {
    INFO,
    VIDEO,
    NONE
}
