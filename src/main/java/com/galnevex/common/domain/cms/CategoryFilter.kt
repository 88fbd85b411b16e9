package com.galnevex.common.domain.cms

import com.galnevex.common.domain.home.menu.MenuSectionTypes

/**
 * Asks for the categories of one menu section.
 */
data class CategoryFilter(
    val section: MenuSectionTypes
)
