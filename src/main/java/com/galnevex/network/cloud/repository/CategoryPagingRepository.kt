package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.home.categories.Category

/**
 * Home categories and their assets, returned directly rather than as flows.
 */
interface CategoryPagingRepository {
    suspend fun getCategories(): List<Category>
    /**
     * Both give the category back with its first page of assets.
     */
    suspend fun loadCategory(category: Category): Category
    suspend fun getCategoryAssets(category: Category): Category
    /**
     * Forgets the categories loaded so far, so the next calls fetch them again.
     */
    suspend fun clearAll()
}
