/*
 * Resolves the category lists of one menu section from the CMS menu, mapping every LIST item of
 * the matching section to a SectionItem. It offers two entry points: a cold Flow run on the IO
 * dispatcher, and a plain suspending call that returns the list directly.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.cloud.datasource.CategoryRemoteDataSource
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CategoryRemoteDataSourceImpl(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : CategoryRemoteDataSource {
    override suspend fun getCategories(menuSectionType: MenuSectionTypes): Flow<List<SectionItem>> {
        return flow {
            // Unlike getCategoriesFactory, this path reads cmsUrl rather than cmsUrlMenu.
            val result = menuApi.getCMSMenu(clientConfigurationProvider.cmsUrl).execute()
            if (result.isSuccessful) {
                result.body()?.let {
                    // A missing section makes first throw NoSuchElementException into the
                    // collector, while a section with no LIST items emits an empty list.
                    emit(it.first { m -> (m.name == menuSectionType.value) }
                        .items
                        .filter { item -> (item.type == MenuSectionTypes.LIST.value) }
                        .map { i -> i.toDomain() })
                }
            } else {
                throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Failures inside getCoroutineMenu propagate to the caller, but a missing section or null
     * items return an empty list instead of an error.
     */
    override suspend fun getCategoriesFactory(menuSectionType: MenuSectionTypes): List<SectionItem> {
        return menuApi.getCoroutineMenu(clientConfigurationProvider.cmsUrlMenu)
            .firstOrNull { m -> (m.name == menuSectionType.value) }
            ?.items
            ?.filter { item -> (item.type == MenuSectionTypes.LIST.value) }
            ?.map { i -> i.toDomain() } ?: emptyList()
    }
}
