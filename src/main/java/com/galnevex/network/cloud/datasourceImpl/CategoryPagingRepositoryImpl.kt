/*
 * Builds home categories from the HOME block elements and fills each one from its rail.
 * getCategories maps the first emitted block list with toCategory, loadCategory and
 * getCategoryAssets make the same rail request, and clearAll empties both the blocks and the
 * rails.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import com.galnevex.network.cloud.repository.RailsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Home categories come from the HOME blocks; their assets from the rails, one page at a time.
 */
internal class CategoryPagingRepositoryImpl(
    private val blocksElementsRepository: BlocksElementsRepository,
    private val railsRepository: RailsRepository
) : CategoryPagingRepository {

    companion object {
        /**
         * The second argument of the only PaginationRange built here, whose first argument is
         * always 0.
         */
        private const val PAGE_SIZE = 15
    }

    /**
     * first() waits for one emission and throws NoSuchElementException if the flow completes
     * without emitting.
     */
    override suspend fun getCategories(): List<Category> =
        blocksElementsRepository.getBlocksElements(MenuSectionTypes.HOME).first().map { it.toCategory() }

    /**
     * A rail that yields nothing gives the category back unchanged.
     */
    override suspend fun loadCategory(category: Category): Category =
        railsRepository.getRailByUri(category, PaginationRange(0, PAGE_SIZE)).firstOrNull() ?: category

    override suspend fun getCategoryAssets(category: Category): Category = loadCategory(category)

    override suspend fun clearAll() {
        // first() collects the cold clear flow, which makes the blocks removal actually run before
        // the rails are removed.
        blocksElementsRepository.clearAll().first()
        railsRepository.removeRails()
    }
}
