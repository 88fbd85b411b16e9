/*
 * Remote categories of one menu section, as a Flow through getCategories or as a plain list
 * through getCategoriesFactory; CategoryRepositoryImpl calls the Flow form.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import kotlinx.coroutines.flow.Flow

interface CategoryRemoteDataSource {
    suspend fun getCategories(menuSectionType: MenuSectionTypes): Flow<List<SectionItem>>
    suspend fun getCategoriesFactory(menuSectionType: MenuSectionTypes): List<SectionItem>
}
