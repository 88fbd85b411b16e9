/*
 * Loads the CMS menu and pulls out the entries of the home carousel as domain SectionItems,
 * emitted once per collection on the IO dispatcher.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.cloud.datasource.CarouselElementsRemoteDataSource
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class CarouselElementsRemoteDataSourceImpl(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : CarouselElementsRemoteDataSource {
    override suspend fun getCarouselElements(): Flow<List<SectionItem>> = flow {
        // Reads the menu from cmsUrlMenu, the same address that
        // CategoryRemoteDataSourceImpl.getCategoriesFactory uses.
        val result = menuApi.getCMSMenu(clientConfigurationProvider.cmsUrlMenu).execute()
        if (result.isSuccessful) {
            result.body()?.let {
                // Takes the first menu named HOME, then its first item of type CAROUSEL. If either
                // is missing, first throws NoSuchElementException into the collector. A CAROUSEL
                // item whose items are null yields an empty list.
                emit(it.first { m -> (m.name == MenuSectionTypes.HOME.value) }
                    .items
                    .first { i -> (i.type == MenuSectionTypes.CAROUSEL.value) }.items
                    ?.map { a -> a.toDomain() } ?: emptyList())
            }
        } else {
            throw Exception("NetworkCall error")
        }
    }.flowOn(Dispatchers.IO)
}
