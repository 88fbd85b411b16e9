package com.galnevex.network.db.datasource

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem

/**
 * The categories of each menu section, stored for an hour.
 */
interface CategoryLocalInterface {
    fun getCategories(menuSectionType: MenuSectionTypes): List<SectionItem>
    fun updateCategories(menuSectionType: MenuSectionTypes, categories: List<SectionItem>)
    fun removeAll()
}
