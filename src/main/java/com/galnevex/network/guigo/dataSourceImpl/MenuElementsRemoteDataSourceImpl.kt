/*
 * Supplies menu data as Flows: a fixed bottom bar list built in memory, and CMS menu sections
 * fetched over the network. The network request runs only when the returned flow is collected, and
 * it runs again on each collection. A failed request and an empty body end differently, so a
 * collector sees either an error, no value or exactly one list.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuType
import com.galnevex.common.domain.section.Section
import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Declared open, so a subclass can override either section source.
 */
open class MenuElementsRemoteDataSourceImpl(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) :
    MenuElementsRemoteDataSource {

    override suspend fun getBottombarSections(): Flow<List<MenuResElement>> {

        // A fixed list with no network call. Every entry has groupId 0 and order 0, so only menuType and
        // list order tell them apart.
        val sections = listOf(
            MenuResElement(groupId = 0, order = 0, menuType = MenuType.HOME, customImage = null),
            MenuResElement(groupId = 0, order = 0, menuType = MenuType.VOD, customImage = null),
            MenuResElement(groupId = 0, order = 0, menuType = MenuType.LIVE_TV, customImage = null),
            MenuResElement(groupId = 0, order = 0, menuType = MenuType.SEARCH, customImage = null),
            MenuResElement(groupId = 0, order = 0, menuType = MenuType.SETTINGS, customImage = null)
        )
        return flow {
            emit(sections)
        }
    }

    override suspend fun getMenuSections(): Flow<List<Section>> =
        flow {
            val res =
                menuApi.getCMSMenu(clientConfigurationProvider.cmsUrlMenu).execute()
            // A non-success status throws out of the flow. A null body completes the flow with no
            // emission.
            if (!res.isSuccessful) throw Exception("NetworkCall error")
            res.body()?.let {
                emit(it.map {
                    it.toDomain()
                })
            }
        }
}
