/*
 * Caches categories per menu section: getCategories reads through localFirst keyed by the
 * MenuSectionTypes value, while clearAll calls local.removeAll, which takes no section.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.cloud.datasource.CategoryRemoteDataSource
import com.galnevex.network.cloud.repository.CategoryRepository
import com.galnevex.network.db.datasource.CategoryLocalInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CategoryRepositoryImpl(
    private val local: CategoryLocalInterface,
    private val remote: CategoryRemoteDataSource
) : CategoryRepository {

    /**
     * The categories stored for the section, or else the remote ones, which are then stored.
     */
    override suspend fun getCategories(menuSectionType: MenuSectionTypes): Flow<List<SectionItem>> = localFirst(
        { local.getCategories(menuSectionType) },
        { remote.getCategories(menuSectionType) },
        { local.updateCategories(menuSectionType, it) }
    )

    /**
     * Cold flow: removeAll runs only when the flow is collected, and then Unit signals that it
     * finished.
     */
    override suspend fun clearAll(): Flow<Unit> = flow {
        local.removeAll()
        emit(Unit)
    }
}
