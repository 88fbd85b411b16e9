/*
 * Caches the categories of each menu section through CategoryDao, keyed by the section type's
 * value. Reads pass the current time and that value. Writes tag every row with its section and a
 * fresh one-hour expiry.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.db.dao.CategoryDao
import com.galnevex.network.db.model.RCategory.Companion.toDBModel

class CategoryLocalDataSource(
    private val categoryDao: CategoryDao
) : CategoryLocalInterface {

    override fun getCategories(menuSectionType: MenuSectionTypes): List<SectionItem> =
        categoryDao.getCategoriesFactory(DateUtils.getCurrentDateInMillis(), menuSectionType.value)
            .map { it.toDomain() }

    override fun updateCategories(menuSectionType: MenuSectionTypes, categories: List<SectionItem>) {
        // Adds rows without clearing the table first, so rows already stored for this or any other
        // section stay stored; expired ones are only skipped by reads.
        categoryDao.insertAll(*categories.map { it.toDBModel(menuSectionType) }.toTypedArray())
    }

    override fun removeAll() {
        categoryDao.deleteAll()
    }
}
