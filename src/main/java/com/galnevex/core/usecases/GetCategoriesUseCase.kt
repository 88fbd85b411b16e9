/*
 * Fetches the categories of a menu section and maps each raw item to a Category.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.cms.CategoryFilter
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.CategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The categories (rails) of a menu section.
 */
class GetCategoriesUseCase(
    private val categoryRepository: CategoryRepository
) : FlowUseCase<List<Category>, CategoryFilter>() {

    /**
     * Only params.section is read; each item becomes a LIST block element before toCategory, and
     * the list keeps its order and size.
     */
    override suspend fun execute(params: CategoryFilter): Flow<List<Category>> =
        categoryRepository.getCategories(params.section).map { items -> items.map { it.toBlockElement(BlockElementTypes.LIST).toCategory() } }
}
