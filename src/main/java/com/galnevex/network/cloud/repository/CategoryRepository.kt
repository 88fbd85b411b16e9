/*
 * Gives the section items for a given menu section type, plus a clear operation that emits Unit.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {
    suspend fun getCategories(menuSectionType: MenuSectionTypes): Flow<List<SectionItem>>
    suspend fun clearAll(): Flow<Unit>
}
